/*
 * Looks up the hint, title, cancel and confirm TextViews of a HintDialog by id and assigns them,
 * then clears all four in unbind. Missing or wrongly typed views throw during binding, and calling
 * unbind twice throws IllegalStateException.
 */
package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  /**
   * ButterKnife.bind in BaseDialog builds this binding before initViews runs, so tvCancel is
   * already set when initViews attaches its listener.
   */
  public HintDialog_ViewBinding(HintDialog target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    HintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvHintTitle = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
