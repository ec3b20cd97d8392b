/*
 * Binds the title TextView and the GridView held in the recyclerView field of a
 * YiJiCategoryAdapter.ViewHolder, and clears both on a single allowed unbind; a missing view or
 * one of the wrong type makes the lookup throw.
 */
package com.tx.app.txapp.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class YiJiCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YiJiCategoryAdapter.ViewHolder target;

  public YiJiCategoryAdapter$ViewHolder_ViewBinding(YiJiCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_category, "field 'recyclerView'", GridView.class);
  }

  @Override
  public void unbind() {
    YiJiCategoryAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
