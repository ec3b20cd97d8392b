/*
 * Assigns the five views of a FeedbackHintDialog (the name, the two descriptions, the close icon
 * and the customer-service button) from a root view by id, then nulls them all on unbind. Each
 * lookup throws if the id is absent or the view is not of the requested class, so the layout must
 * supply all five.
 */
package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class FeedbackHintDialog_ViewBinding implements Unbinder {
  private FeedbackHintDialog target;

  public FeedbackHintDialog_ViewBinding(FeedbackHintDialog target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The id tv_to_rengong is bound to the field tvToCustomService.
    target.tvToCustomService = Utils.findRequiredViewAsType(source, R.id.tv_to_rengong, "field 'tvToCustomService'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackHintDialog target = this.target;
    // unbind is one-shot; the cleared target records that it has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesc2 = null;
    target.tvDesc = null;
    target.ivClose = null;
    target.tvToCustomService = null;
  }
}
