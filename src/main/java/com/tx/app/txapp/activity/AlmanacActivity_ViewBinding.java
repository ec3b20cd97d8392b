/*
 * Binds AlmanacActivity's views: after the base binding, the constructor stores the view pager,
 * bottom grid and placeholder into the target's public fields, then attaches debounced listeners
 * to six clickable views, each forwarding to target.onClick. unbind clears target first, so a
 * second call throws, then nulls the three fields, detaches and drops each listener, and calls the
 * base unbind last.
 */
package com.tx.app.txapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;
import com.tx.app.txapp.view.NoScrollGridView;

public class AlmanacActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlmanacActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener; the activity's onClick
   * tells them apart by id.
   */
  private View viewMid;
  private View viewAll;
  private View viewMarry;
  private View viewOpen;
  private View viewHouse;
  private View viewHeaderRight;

  public AlmanacActivity_ViewBinding(final AlmanacActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Typed lookups throw if the id is missing or has the wrong class; mView accepts any View.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.gridView_bottom, "field 'noScrollGridView'", NoScrollGridView.class);
    target.mView = Utils.findRequiredView(source, R.id.layout_placeholder, "field 'mView'");
    // layout_mid opens the date picker in the activity; the other five views go to the presenter.
    view = Utils.findRequiredView(source, R.id.layout_mid, "method 'onClick'");
    viewMid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marry, "method 'onClick'");
    viewMarry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house, "method 'onClick'");
    viewHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_header_right is bound last, but onClick handles it like the category tabs.
    view = Utils.findRequiredView(source, R.id.tv_header_right, "method 'onClick'");
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlmanacActivity target = this.target;
    // Because target is cleared next, this guard turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The public fields are nulled so the activity stops holding views once the bindings are
    // released.
    target.mViewPager = null;
    target.noScrollGridView = null;
    target.mView = null;

    viewMid.setOnClickListener(null);
    viewMid = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewMarry.setOnClickListener(null);
    viewMarry = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewHouse.setOnClickListener(null);
    viewHouse = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;

    // The base unbind runs after this class has released its own views.
    super.unbind();
  }
}
