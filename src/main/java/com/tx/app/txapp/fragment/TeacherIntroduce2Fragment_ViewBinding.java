/*
 * Looks up the listView id into mLv when the view is bound and nulls it in unbind; a missing or
 * wrongly typed view makes findRequiredViewAsType throw.
 */
package com.tx.app.txapp.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class TeacherIntroduce2Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private TeacherIntroduce2Fragment target;

  public TeacherIntroduce2Fragment_ViewBinding(TeacherIntroduce2Fragment target, View source) {
    super(target, source);

    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mLv'", ListView.class);
  }

  @Override
  public void unbind() {
    TeacherIntroduce2Fragment target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    super.unbind();
  }
}
