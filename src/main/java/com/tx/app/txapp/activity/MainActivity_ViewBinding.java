/*
 * Assigns MainActivity's bottom bar and placeholder field from views found by id in the given
 * root, failing if either is missing or of the wrong type. unbind clears both fields once.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.tx.app.txapp.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'mBottomBarLayout'", BottomBarLayout.class);
    target.mEtPlace = Utils.findRequiredViewAsType(source, R.id.et_placeholder, "field 'mEtPlace'", EditText.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBarLayout = null;
    target.mEtPlace = null;

    super.unbind();
  }
}
