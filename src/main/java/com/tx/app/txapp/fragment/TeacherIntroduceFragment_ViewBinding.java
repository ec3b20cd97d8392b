/*
 * Looks up the recyclerView id into mRv when the view is bound and nulls it in unbind; a missing
 * or wrongly typed view makes findRequiredViewAsType throw.
 */
package com.tx.app.txapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class TeacherIntroduceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TeacherIntroduceFragment target;

  public TeacherIntroduceFragment_ViewBinding(TeacherIntroduceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherIntroduceFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    super.unbind();
  }
}
