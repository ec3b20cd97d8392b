/*
 * Fills the TextView fields of a YiJiAdapter.ViewHolder from a row view and clears them again. The
 * constructor looks each field up by its id in the source view; findRequiredViewAsType throws when
 * a view is absent or of another type, naming the field through the given description. unbind
 * nulls the target reference and every field, and may succeed only once.
 */
package com.tx.app.txapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class YiJiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YiJiAdapter.ViewHolder target;

  public YiJiAdapter$ViewHolder_ViewBinding(YiJiAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when a lookup fails.
    target.tvXinliYear = Utils.findRequiredViewAsType(source, R.id.tv_xinli_year, "field 'tvXinliYear'", TextView.class);
    target.tvXinliDay = Utils.findRequiredViewAsType(source, R.id.tv_xinli_day, "field 'tvXinliDay'", TextView.class);
    target.tvXinliWeek = Utils.findRequiredViewAsType(source, R.id.tv_xinli_week, "field 'tvXinliWeek'", TextView.class);
    target.tvNongliMonthday = Utils.findRequiredViewAsType(source, R.id.tv_nongli_month_day, "field 'tvNongliMonthday'", TextView.class);
    target.tvJiyuan = Utils.findRequiredViewAsType(source, R.id.tv_jiyuan, "field 'tvJiyuan'", TextView.class);
    target.tvZhishen = Utils.findRequiredViewAsType(source, R.id.tv_zhishen, "field 'tvZhishen'", TextView.class);
    target.tvShiershen = Utils.findRequiredViewAsType(source, R.id.tv_shiershen, "field 'tvShiershen'", TextView.class);
    target.tvXingsu = Utils.findRequiredViewAsType(source, R.id.tv_xingsu, "field 'tvXingsu'", TextView.class);
    target.tvLeftDay = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tvLeftDay'", TextView.class);
  }

  @Override
  public void unbind() {
    YiJiAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.tvXinliYear = null;
    target.tvXinliDay = null;
    target.tvXinliWeek = null;
    target.tvNongliMonthday = null;
    target.tvJiyuan = null;
    target.tvZhishen = null;
    target.tvShiershen = null;
    target.tvXingsu = null;
    target.tvLeftDay = null;
  }
}
