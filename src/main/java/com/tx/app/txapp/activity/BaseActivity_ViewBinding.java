package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View backButton;

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    target.mLayoutHeaderOuter = Utils.findRequiredView(source, R.id.layout_header_container, "field 'mLayoutHeaderOuter'");
    target.mViewStatusBarPlace = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'mViewStatusBarPlace'");
    target.mLayoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'mLayoutHeader'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_mid, "field 'mTvTitle'", TextView.class);
    target.mIvMid = Utils.findRequiredViewAsType(source, R.id.iv_header_mid, "field 'mIvMid'", ImageView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mTvRightTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvRight'", ImageView.class);
    target.mViewHeaderLine = Utils.findRequiredView(source, R.id.view_header_line, "field 'mViewHeaderLine'");
    View view;
    view = Utils.findRequiredView(source, R.id.layout_header_left, "method 'back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeaderOuter = null;
    target.mViewStatusBarPlace = null;
    target.mLayoutHeader = null;
    target.mTvTitle = null;
    target.mIvMid = null;
    target.mTvRightTitle = null;
    target.mIvRight = null;
    target.mViewHeaderLine = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
