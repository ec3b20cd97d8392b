/*
 * Binds fourteen TextView fields of an AlmanacWuxingDialog to views found by resource id under a
 * root view, and clears them again on unbind. The constructor uses ButterKnife's
 * Utils.findRequiredViewAsType for each lookup, which throws if a view is absent or of the wrong
 * class, so the layout must contain all fourteen ids. unbind can succeed only once, because it
 * drops the target reference before clearing the fields.
 */
package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class AlmanacWuxingDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields this binding fills; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private AlmanacWuxingDialog target;

  /**
   * Each lookup is independent, so they can run in any order; the first missing id stops the
   * constructor with an exception and leaves the fields bound before it already set.
   */
  public AlmanacWuxingDialog_ViewBinding(AlmanacWuxingDialog target, View source) {
    this.target = target;

    target.tvWuxingTGTitle = Utils.findRequiredViewAsType(source, R.id.tv_tg, "field 'tvWuxingTGTitle'", TextView.class);
    target.tvWuxingDZTitle = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvWuxingDZTitle'", TextView.class);
    target.tvWuxingTG = Utils.findRequiredViewAsType(source, R.id.tv_wuxing_tg, "field 'tvWuxingTG'", TextView.class);
    target.tvWuxingExplain = Utils.findRequiredViewAsType(source, R.id.tv_wuxing_expain, "field 'tvWuxingExplain'", TextView.class);
    target.tvWuxingTitle = Utils.findRequiredViewAsType(source, R.id.tv_wuxing_title, "field 'tvWuxingTitle'", TextView.class);
    target.tvWuxingDZ = Utils.findRequiredViewAsType(source, R.id.tv_wuxing_dz, "field 'tvWuxingDZ'", TextView.class);
    target.tvWuxing = Utils.findRequiredViewAsType(source, R.id.tv_wuxing, "field 'tvWuxing'", TextView.class);
    // Here the id tv_xingsu_title goes to the field tvXingsu, and below tv_jianchu_title goes to
    // tvJianchu, so the field names do not mirror these ids.
    target.tvXingsu = Utils.findRequiredViewAsType(source, R.id.tv_xingsu_title, "field 'tvXingsu'", TextView.class);
    target.tvXingsuValue1 = Utils.findRequiredViewAsType(source, R.id.tv_xingsu_value1, "field 'tvXingsuValue1'", TextView.class);
    target.tvXingsuValue2 = Utils.findRequiredViewAsType(source, R.id.tv_xingsu_value2, "field 'tvXingsuValue2'", TextView.class);
    target.tvJianchu = Utils.findRequiredViewAsType(source, R.id.tv_jianchu_title, "field 'tvJianchu'", TextView.class);
    target.tvJianchuValue = Utils.findRequiredViewAsType(source, R.id.tv_jianchu_value, "field 'tvJianchuValue'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvJiriQuery = Utils.findRequiredViewAsType(source, R.id.tv_jiri_query, "field 'tvJiriQuery'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so that this.target can be cleared first and the fields
    // nulled afterwards; a second call sees null and throws IllegalStateException.
    AlmanacWuxingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the dialog's references to the view tree, and any later use
    // of these fields in the dialog would throw NullPointerException.
    target.tvWuxingTGTitle = null;
    target.tvWuxingDZTitle = null;
    target.tvWuxingTG = null;
    target.tvWuxingExplain = null;
    target.tvWuxingTitle = null;
    target.tvWuxingDZ = null;
    target.tvWuxing = null;
    target.tvXingsu = null;
    target.tvXingsuValue1 = null;
    target.tvXingsuValue2 = null;
    target.tvJianchu = null;
    target.tvJianchuValue = null;
    target.tvHeaderTitle = null;
    target.tvJiriQuery = null;
  }
}
