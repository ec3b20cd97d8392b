/*
 * Binds the recycler view with id recyclerView into the fragment's mRv after the base binding
 * runs, and on unbind clears that field before delegating to the base unbind.
 */
package com.tx.app.txapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class TeacherCommentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TeacherCommentFragment target;

  public TeacherCommentFragment_ViewBinding(TeacherCommentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any second unbind call throw above.
    this.target = null;

    target.mRv = null;

    super.unbind();
  }
}
