/*
 * Binds the EditText and the three TextViews of a HintInputDialog by id from a root view, and
 * nulls them on unbind. Lookups throw on a missing id or on a view of another class, and the
 * cleared target makes a second unbind throw.
 */
package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class HintInputDialog_ViewBinding implements Unbinder {
  private HintInputDialog target;

  public HintInputDialog_ViewBinding(HintInputDialog target, View source) {
    this.target = target;

    // The view with id et_input must be an EditText, because findRequiredViewAsType casts it to
    // that class.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    HintInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.tvHintTitle = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
