/*
 * Binds MatchActivity's required RecyclerView into mRv after the base binding runs. On unbind it
 * clears that field before the base fields are released, and a second unbind throws
 * IllegalStateException.
 */
package com.tx.app.txapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class MatchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MatchActivity target;

  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    super.unbind();
  }
}
