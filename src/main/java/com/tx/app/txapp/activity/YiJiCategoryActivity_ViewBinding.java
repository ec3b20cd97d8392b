/*
 * Finds the list and the 宜 and 忌 labels for YiJiCategoryActivity, failing if any id is missing.
 * Clicks on the switch layout go to the activity's onClick through a DebouncingOnClickListener.
 * unbind sets the three fields back to null and removes that listener.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class YiJiCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YiJiCategoryActivity target;

  /**
   * The switch view is kept so unbind can remove its click listener.
   */
  private View viewYiJiSwitch;

  public YiJiCategoryActivity_ViewBinding(YiJiCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView_category, "field 'mListView'", ListView.class);
    target.mTvYi = Utils.findRequiredViewAsType(source, R.id.tv_category_yi, "field 'mTvYi'", TextView.class);
    target.mTvJi = Utils.findRequiredViewAsType(source, R.id.tv_category_ji, "field 'mTvJi'", TextView.class);
    viewYiJiSwitch = Utils.findRequiredView(source, R.id.layout_yiji_switch, "method 'onClick'");
    viewYiJiSwitch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YiJiCategoryActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTvYi = null;
    target.mTvJi = null;

    viewYiJiSwitch.setOnClickListener(null);
    viewYiJiSwitch = null;

    super.unbind();
  }
}
