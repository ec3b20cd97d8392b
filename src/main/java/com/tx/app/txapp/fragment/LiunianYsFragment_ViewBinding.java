/*
 * Binds LiunianYsFragment's RecyclerView field on top of the base home-fragment binding and clears
 * it on unbind.
 */
package com.tx.app.txapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class LiunianYsFragment_ViewBinding extends BaseHomeFragment_ViewBinding {
  private LiunianYsFragment target;

  public LiunianYsFragment_ViewBinding(LiunianYsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with the recyclerView id.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiunianYsFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    super.unbind();
  }
}
