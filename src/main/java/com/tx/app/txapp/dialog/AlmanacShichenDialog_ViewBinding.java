package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class AlmanacShichenDialog_ViewBinding implements Unbinder {
    private AlmanacShichenDialog target;

    public AlmanacShichenDialog_ViewBinding(AlmanacShichenDialog target, View source) {
        this.target = target;

        target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_shichen_list, "field 'layoutList'", LinearLayout.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvJiriQuery = Utils.findRequiredViewAsType(source, R.id.tv_jiri_query, "field 'tvJiriQuery'", TextView.class);
    }

    @Override
    public void unbind() {
        AlmanacShichenDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutList = null;
        target.tvHeaderTitle = null;
        target.tvJiriQuery = null;
    }
}
