/*
 * Butter Knife view binding for the period-list screen. The constructor looks up the RecyclerView
 * by id and stores it in the activity's field. unbind clears that field, then lets the base
 * binding clear its own.
 */
package com.tx.app.txapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class ShiChenYiJiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShiChenYiJiActivity target;

  public ShiChenYiJiActivity_ViewBinding(ShiChenYiJiActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_shichenyiji, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShiChenYiJiActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
