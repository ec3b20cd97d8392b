/*
 * Binds AlmanacDialog's six TextView fields to views under source and clears them in unbind, which
 * can succeed once per instance.
 */
package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class AlmanacDialog_ViewBinding implements Unbinder {
    private AlmanacDialog target;

    public AlmanacDialog_ViewBinding(AlmanacDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the message, if its id is absent or its view is
        // not a TextView, so the layout must contain all six ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_subtitle, "field 'tvSubTitle'", TextView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvSanheTitle = Utils.findRequiredViewAsType(source, R.id.tv_sanhe_title, "field 'tvSanheTitle'", TextView.class);
        target.tvSanheSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_sanhe_subtitle, "field 'tvSanheSubtitle'", TextView.class);
        target.tvJiriQuery = Utils.findRequiredViewAsType(source, R.id.tv_jiri_query, "field 'tvJiriQuery'", TextView.class);
    }

    @Override
    public void unbind() {
        AlmanacDialog target = this.target;
        // Nulling target before the fields makes a repeat call throw, instead of clearing a
        // released dialog twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvHeaderTitle = null;
        target.tvSanheTitle = null;
        target.tvSanheSubtitle = null;
        target.tvJiriQuery = null;
    }
}
