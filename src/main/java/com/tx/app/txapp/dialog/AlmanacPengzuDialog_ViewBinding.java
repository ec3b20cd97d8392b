package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class AlmanacPengzuDialog_ViewBinding implements Unbinder {
    private AlmanacPengzuDialog target;

    public AlmanacPengzuDialog_ViewBinding(AlmanacPengzuDialog target, View source) {
        this.target = target;

        target.tvTgName = Utils.findRequiredViewAsType(source, R.id.tv_pengzu_tg_name, "field 'tvTgName'", TextView.class);
        target.tvTgValue = Utils.findRequiredViewAsType(source, R.id.tv_pengzu_tg_value, "field 'tvTgValue'", TextView.class);
        target.tvDzName = Utils.findRequiredViewAsType(source, R.id.tv_pengzu_dz_name, "field 'tvDzName'", TextView.class);
        target.tvDzValue = Utils.findRequiredViewAsType(source, R.id.tv_pengzu_dz_value, "field 'tvDzValue'", TextView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvJiriQuery = Utils.findRequiredViewAsType(source, R.id.tv_jiri_query, "field 'tvJiriQuery'", TextView.class);
    }

    @Override
    public void unbind() {
        AlmanacPengzuDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTgName = null;
        target.tvTgValue = null;
        target.tvDzName = null;
        target.tvDzValue = null;
        target.tvHeaderTitle = null;
        target.tvJiriQuery = null;
    }
}
