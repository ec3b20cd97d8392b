/*
 * Binds the activity's seven annotated view fields from the inflated source view once the base
 * binding has run, and clears them again on unbind. Each lookup is required, so a missing id or a
 * wrong view type fails during binding instead of leaving a null field.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class Teacher2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private Teacher2Activity activity;

  public Teacher2Activity_ViewBinding(Teacher2Activity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.mTvIntroduceFloat = Utils.findRequiredViewAsType(source, R.id.tv_introduce_float, "field 'mTvIntroduceFloat'", TextView.class);
    activity.mTvCommentFloat = Utils.findRequiredViewAsType(source, R.id.tv_comment_float, "field 'mTvCommentFloat'", TextView.class);
    activity.mViewLineIntroduceFloat = Utils.findRequiredView(source, R.id.view_line_introduce_float, "field 'mViewLineIntroduceFloat'");
    activity.mViewLineCommentFloat = Utils.findRequiredView(source, R.id.view_line_comment_float, "field 'mViewLineCommentFloat'");
    activity.mLv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mLv'", ListView.class);
    activity.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    activity.mLayoutFloatHeader = Utils.findRequiredView(source, R.id.layout_teacher_detail_header2, "field 'mLayoutFloatHeader'");
  }

  @Override
  public void unbind() {
    Teacher2Activity activity = this.activity;
    // A second unbind throws rather than clearing twice; the base class is unbound only after this
    // class's fields.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTvIntroduceFloat = null;
    activity.mTvCommentFloat = null;
    activity.mViewLineIntroduceFloat = null;
    activity.mViewLineCommentFloat = null;
    activity.mLv = null;
    activity.mTvPay = null;
    activity.mLayoutFloatHeader = null;

    super.unbind();
  }
}
