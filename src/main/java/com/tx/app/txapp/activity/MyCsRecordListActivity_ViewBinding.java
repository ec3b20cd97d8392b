package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tx.app.txapp.R;

public class MyCsRecordListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCsRecordListActivity target;

  public MyCsRecordListActivity_ViewBinding(MyCsRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutNodata = Utils.findRequiredView(source, R.id.layout_nodata, "field 'mLayoutNodata'");
  }

  @Override
  public void unbind() {
    MyCsRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mRefreshLayout = null;
    target.mLayoutNodata = null;

    super.unbind();
  }
}
