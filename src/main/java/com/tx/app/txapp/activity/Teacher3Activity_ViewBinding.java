/*
 * Connects the layout of Teacher3Activity to its fields and its onClick handler. The constructor
 * first lets the base binding connect the shared views, then looks up each required view by id,
 * casts it to the field's type and assigns it. The two tab labels and the pay button get click
 * listeners that forward to onClick. unbind reverses the whole process: it clears the fields,
 * detaches those listeners and then hands over to the base binding. It may run only once for each
 * binding.
 */
package com.tx.app.txapp.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;
import com.tx.app.txapp.view.MyLinearLayout;
import com.tx.app.txapp.view.MyViewGroupLimitRow;
import com.viewpagerindicator.CirclePageIndicator;

public class Teacher3Activity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a null value here means the bindings are already gone.
     */
    private Teacher3Activity target;

    /**
     * These clickable views are kept so unbind can detach their listeners even after the
     * activity's fields are cleared.
     */
    private View introduceView;
    private View commentView;
    private View payView;

    public Teacher3Activity_ViewBinding(final Teacher3Activity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails with an exception naming the field and method if the layout lacks this id, so a
        // layout change shows up as soon as the activity binds.
        view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce' and method 'onClick'");
        target.mTvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
        introduceView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
        target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewLineIntroduce = Utils.findRequiredView(source, R.id.view_line_introduce, "field 'mViewLineIntroduce'");
        target.mViewLineComment = Utils.findRequiredView(source, R.id.view_line_comment, "field 'mViewLineComment'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mViewGroupLimitRow = Utils.findRequiredViewAsType(source, R.id.viewGroup_limitRow, "field 'mViewGroupLimitRow'", MyViewGroupLimitRow.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        target.mViewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewPager_banner, "field 'mViewPagerBanner'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'mIndicator'", CirclePageIndicator.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", MyLinearLayout.class);
        target.mLayoutFloat = Utils.findRequiredView(source, R.id.layout_teacher_detail_header2, "field 'mLayoutFloat'");
        // The pay button has only a click handler and no field, so only the local view reference
        // is kept.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Teacher3Activity target = this.target;
        // A second call to unbind fails at this point, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIntroduce = null;
        target.mTvComment = null;
        target.mViewLineIntroduce = null;
        target.mViewLineComment = null;
        target.mViewPager = null;
        target.mViewGroupLimitRow = null;
        target.mRv = null;
        target.mViewPagerBanner = null;
        target.mIndicator = null;
        target.mHeader = null;
        target.mLayoutFloat = null;

        introduceView.setOnClickListener(null);
        introduceView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        payView.setOnClickListener(null);
        payView = null;

        // The base binding is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
