package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class SearchFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchFilterActivity target;

  private View confirmView;

  public SearchFilterActivity_ViewBinding(final SearchFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'mEtTag'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgGender = null;
    target.mEtTag = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
