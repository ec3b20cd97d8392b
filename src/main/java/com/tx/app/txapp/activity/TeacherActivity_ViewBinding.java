/*
 * Connects TeacherActivity's annotated fields and its onClick method to the views found in a given
 * source view. Each view is looked up by id and cast to its field type. tv_introduce, tv_comment
 * and tv_pay each get a debouncing listener that forwards to target.onClick. unbind reverses this
 * and then calls the base unbind; a second call throws.
 */
package com.tx.app.txapp.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;
import com.tx.app.txapp.view.CustomViewPager;
import com.tx.app.txapp.view.MyViewGroupLimitRow;
import com.tx.app.txapp.view.StickyNestedLayout3;
import com.viewpagerindicator.CirclePageIndicator;

public class TeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners; tv_pay has no field in
   * the activity, so this is its only reference.
   */
  private View viewTvIntroduce;

  private View viewTvComment;

  private View viewTvPay;

  public TeacherActivity_ViewBinding(TeacherActivity target, View source) {
    // The base binding runs first and binds the views shared with the parent activity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce' and method 'onClick'");
    target.mTvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    viewTvIntroduce = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding the view to the
    // activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewLineIntroduce = Utils.findRequiredView(source, R.id.view_line_introduce, "field 'mViewLineIntroduce'");
    target.mViewLineComment = Utils.findRequiredView(source, R.id.view_line_comment, "field 'mViewLineComment'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mStickyNestedLayout = Utils.findRequiredViewAsType(source, R.id.stickNavLayout, "field 'mStickyNestedLayout'", StickyNestedLayout3.class);
    target.mViewGroupLimitRow = Utils.findRequiredViewAsType(source, R.id.viewGroup_limitRow, "field 'mViewGroupLimitRow'", MyViewGroupLimitRow.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mViewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewPager_banner, "field 'mViewPagerBanner'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.mLayoutStickyHeadView = Utils.findRequiredView(source, R.id.stickyHeadView, "field 'mLayoutStickyHeadView'");
    // tv_pay is bound only for clicks and is not assigned to any activity field.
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
    // The target field is cleared before any work is done, so a second unbind finds null and
    // throws.
    TeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIntroduce = null;
    target.mTvComment = null;
    target.mViewLineIntroduce = null;
    target.mViewLineComment = null;
    target.mViewPager = null;
    target.mStickyNestedLayout = null;
    target.mViewGroupLimitRow = null;
    target.mRv = null;
    target.mViewPagerBanner = null;
    target.mIndicator = null;
    target.mLayoutStickyHeadView = null;

    // Detaching the listeners removes the views' references to the activity through the forwarding
    // listeners.
    viewTvIntroduce.setOnClickListener(null);
    viewTvIntroduce = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;

    super.unbind();
  }
}
