package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class InputInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputInfoActivity target;

  private View viewTvGenderMale;

  private View viewTvGenderFemale;

  private View viewTvBirthday;

  private View viewTvBirthPlace;

  private View viewTvLivePlace;

  private View viewTvConfirm;

  public InputInfoActivity_ViewBinding(final InputInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender_male, "field 'mTvGenderMale' and method 'onClick'");
    target.mTvGenderMale = Utils.castView(view, R.id.tv_gender_male, "field 'mTvGenderMale'", TextView.class);
    viewTvGenderMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender_female, "field 'mTvGenderFemale' and method 'onClick'");
    target.mTvGenderFemale = Utils.castView(view, R.id.tv_gender_female, "field 'mTvGenderFemale'", TextView.class);
    viewTvGenderFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth_place, "field 'mTvBirthPlace' and method 'onClick'");
    target.mTvBirthPlace = Utils.castView(view, R.id.tv_birth_place, "field 'mTvBirthPlace'", TextView.class);
    viewTvBirthPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_place, "field 'mTvLivePlace' and method 'onClick'");
    target.mTvLivePlace = Utils.castView(view, R.id.tv_live_place, "field 'mTvLivePlace'", TextView.class);
    viewTvLivePlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvGenderMale = null;
    target.mTvGenderFemale = null;
    target.mTvBirthday = null;
    target.mTvBirthPlace = null;
    target.mTvLivePlace = null;

    viewTvGenderMale.setOnClickListener(null);
    viewTvGenderMale = null;
    viewTvGenderFemale.setOnClickListener(null);
    viewTvGenderFemale = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvBirthPlace.setOnClickListener(null);
    viewTvBirthPlace = null;
    viewTvLivePlace.setOnClickListener(null);
    viewTvLivePlace = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;

    super.unbind();
  }
}
