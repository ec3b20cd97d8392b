/*
 * Binds the fragment's views by id into its fields and routes clicks on the change and pay views
 * to the fragment's onClick; unbind undoes all of it. The constructor uses Utils to look up each
 * listed view, requiring it to exist and have the stated type. The two views that get click
 * listeners are also kept in fields so that unbind can detach them.
 */
package com.tx.app.txapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;
import com.tx.app.txapp.view.NoScrollListView;
import com.tx.app.txapp.view.PayProcessView;

public class ConfirmOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ConfirmOrderFragment target;

    /**
     * Kept only so unbind can clear its click listener.
     */
    private View viewTvChange;

    private View viewTvPay;

    public ConfirmOrderFragment_ViewBinding(final ConfirmOrderFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mLv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mLv'", NoScrollListView.class);
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChangeTeacher' and method 'onClick'");
        target.mTvChangeTeacher = Utils.castView(view, R.id.tv_change, "field 'mTvChangeTeacher'", TextView.class);
        viewTvChange = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvName'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tvOrderActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_amount, "field 'tvOrderActualAmount'", TextView.class);
        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
        target.mTvServerDesc = Utils.findRequiredViewAsType(source, R.id.tv_server_desc, "field 'mTvServerDesc'", TextView.class);
        target.mPayProcessView = Utils.findRequiredViewAsType(source, R.id.payProcessView, "field 'mPayProcessView'", PayProcessView.class);
        // The pay view has no field on the fragment; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrderFragment target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field so the fragment holds no views after unbind.
        target.mLv = null;
        target.mTvChangeTeacher = null;
        target.tvName = null;
        target.tvPeople = null;
        target.tvPrice = null;
        target.ivAvatar = null;
        target.tvOriginPrice = null;
        target.tvOrderAmount = null;
        target.tvOrderActualAmount = null;
        target.mTvServiceName = null;
        target.mTvServerDesc = null;
        target.mPayProcessView = null;

        // Detaches the listeners so the views no longer reference the fragment.
        viewTvChange.setOnClickListener(null);
        viewTvChange = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;

        // The superclass unbind runs last, after this class's own bindings are cleared.
        super.unbind();
    }
}
