/*
 * Binds XinggeAnalysisActivity's eight views from the inflated layout onto its fields, after the
 * base binding has set up the shared header. It also routes taps on the header's right-hand text
 * to onClick. unbind clears the fields, detaches the click listener and then lets the base class
 * release its own views, throwing if it is called a second time.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class XinggeAnalysisActivity_ViewBinding extends BaseActivity_ViewBinding {
    private XinggeAnalysisActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View headerRightView;

    public XinggeAnalysisActivity_ViewBinding(final XinggeAnalysisActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is of a different type, and the
        // exception message names the field.
        target.mLayoutXingge = Utils.findRequiredViewAsType(source, R.id.layout_xingge_analysis, "field 'mLayoutXingge'", LinearLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvSolar = Utils.findRequiredViewAsType(source, R.id.tv_solar, "field 'mTvSolar'", TextView.class);
        target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTvLunar'", TextView.class);
        target.mTvJinian = Utils.findRequiredViewAsType(source, R.id.tv_jinian, "field 'mTvJinian'", TextView.class);
        target.mTvYou = Utils.findRequiredViewAsType(source, R.id.tv_xingge_you, "field 'mTvYou'", TextView.class);
        target.mTvQue = Utils.findRequiredViewAsType(source, R.id.tv_xingge_que, "field 'mTvQue'", TextView.class);
        headerRightView = Utils.findRequiredView(source, R.id.tv_header_right, "method 'onClick'");
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        XinggeAnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind call throw instead of repeating the
        // teardown.
        this.target = null;

        target.mLayoutXingge = null;
        target.mIvAvatar = null;
        target.mTvUsername = null;
        target.mTvSolar = null;
        target.mTvLunar = null;
        target.mTvJinian = null;
        target.mTvYou = null;
        target.mTvQue = null;

        headerRightView.setOnClickListener(null);
        headerRightView = null;

        // The base unbind runs last, after this class's own fields and listener have been
        // released.
        super.unbind();
    }
}
