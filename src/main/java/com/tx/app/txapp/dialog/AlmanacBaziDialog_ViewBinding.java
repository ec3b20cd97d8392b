/*
 * Connects AlmanacBaziDialog's ten TextView fields to views in an inflated layout and clears them
 * again. The constructor looks up every id under source and assigns it to the matching field.
 * unbind nulls those fields and can succeed once per binding instance.
 */
package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class AlmanacBaziDialog_ViewBinding implements Unbinder {
    private AlmanacBaziDialog target;

    public AlmanacBaziDialog_ViewBinding(AlmanacBaziDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view is not a TextView. The
        // quoted field name goes into that error message, so the layout must hold all ten ids.
        target.tvNianzhu = Utils.findRequiredViewAsType(source, R.id.tv_bazi_dialog_nianzhu, "field 'tvNianzhu'", TextView.class);
        target.tvYuezhu = Utils.findRequiredViewAsType(source, R.id.tv_bazi_dialog_yuezhu, "field 'tvYuezhu'", TextView.class);
        target.tvRizhu = Utils.findRequiredViewAsType(source, R.id.tv_bazi_dialog_rizhu, "field 'tvRizhu'", TextView.class);
        target.tvShizhu = Utils.findRequiredViewAsType(source, R.id.tv_bazi_dialog_sihzhu, "field 'tvShizhu'", TextView.class);
        target.tvNianzhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_nianzhu_title, "field 'tvNianzhuTitle'", TextView.class);
        target.tvYuezhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_yuezhu_title, "field 'tvYuezhuTitle'", TextView.class);
        target.tvRizhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_rizhu_title, "field 'tvRizhuTitle'", TextView.class);
        target.tvShizhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_shizhu_title, "field 'tvShizhuTitle'", TextView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvJiriQuery = Utils.findRequiredViewAsType(source, R.id.tv_jiri_query, "field 'tvJiriQuery'", TextView.class);
    }

    @Override
    public void unbind() {
        AlmanacBaziDialog target = this.target;
        // Clearing target before the fields makes a second unbind fail here, instead of touching a
        // dialog already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be garbage-collected even while the dialog
        // object lives on.
        target.tvNianzhu = null;
        target.tvYuezhu = null;
        target.tvRizhu = null;
        target.tvShizhu = null;
        target.tvNianzhuTitle = null;
        target.tvYuezhuTitle = null;
        target.tvRizhuTitle = null;
        target.tvShizhuTitle = null;
        target.tvHeaderTitle = null;
        target.tvJiriQuery = null;
    }
}
