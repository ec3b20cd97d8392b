/*
 * Binds the list, refresh layout, title bar and header views into the fragment's fields, and wires
 * the almanac and scan icons to its onClick through debouncing listeners. unbind clears the fields
 * and the click listeners, then delegates to the base unbind.
 */
package com.tx.app.txapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tx.app.txapp.R;

public class WenshiFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WenshiFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View almanacButton;
  private View scanButton;

  public WenshiFragment_ViewBinding(final WenshiFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutTitleBar = Utils.findRequiredView(source, R.id.layout_title_bar, "field 'mLayoutTitleBar'");
    target.mLayoutWenshiHeader = Utils.findRequiredView(source, R.id.layout_wenshi_header, "field 'mLayoutWenshiHeader'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_almanac, "method 'onClick'");
    almanacButton = view;
    // DebouncingOnClickListener drops rapid repeated clicks and passes the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    scanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WenshiFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSmartRefreshLayout = null;
    target.mLayoutTitleBar = null;
    target.mLayoutWenshiHeader = null;

    // Removing the listeners drops their references to the fragment.
    almanacButton.setOnClickListener(null);
    almanacButton = null;
    scanButton.setOnClickListener(null);
    scanButton = null;

    super.unbind();
  }
}
