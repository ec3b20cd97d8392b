/*
 * Binds HomeInputInfoFragment's views by id and routes their clicks to its single onClick method,
 * in ButterKnife's generated-binding form. The constructor looks up each view, assigns the fields
 * the fragment reads and, for the seven clickable ids, attaches a debouncing listener while
 * keeping the view so the listener can be detached later. unbind reverses this: it clears the
 * fragment's fields, removes each listener and then lets the parent binding release its own.
 * unbind may be called only once.
 */
package com.tx.app.txapp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class HomeInputInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private HomeInputInfoFragment target;

  /**
   * These view fields exist only so unbind can remove their click listeners, including for views
   * that have no matching field in the fragment.
   */
  private View viewTvBirthday;

  private View viewTvGenderFemale;

  private View viewTvGenderMale;

  private View viewTvConfirm;

  private View viewIvScan;

  private View viewIvSelectDate;

  private View viewLayoutAlmanac;

  public HomeInputInfoFragment_ViewBinding(final HomeInputInfoFragment target, View source) {
    // The parent binding runs first, so the base-class fields are set before this fragment's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and the method for that error. The same view serves both as the fragment
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender_male, "field 'mTvGenderMale' and method 'onClick'");
    target.mTvGenderMale = Utils.castView(view, R.id.tv_gender_male, "field 'mTvGenderMale'", TextView.class);
    viewTvGenderMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender_female, "field 'mTvGenderFemale' and method 'onClick'");
    target.mTvGenderFemale = Utils.castView(view, R.id.tv_gender_female, "field 'mTvGenderFemale'", TextView.class);
    viewTvGenderFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    target.mTvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_gender_title, "field 'mTvGenderTitle'", TextView.class);
    target.mTvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_birthday_title, "field 'mTvBirthdayTitle'", TextView.class);
    target.mIvAlmanac = Utils.findRequiredViewAsType(source, R.id.iv_almanac, "field 'mIvAlmanac'", ImageView.class);
    // iv_select_date, tv_confirm, iv_scan and layout_almanac have no field in the fragment and are
    // bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_select_date, "method 'onClick'");
    viewIvSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_almanac, "method 'onClick'");
    viewLayoutAlmanac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeInputInfoFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBirthday = null;
    target.mEtName = null;
    target.mTvGenderMale = null;
    target.mTvGenderFemale = null;
    target.mTvNameTitle = null;
    target.mTvGenderTitle = null;
    target.mTvBirthdayTitle = null;
    target.mIvAlmanac = null;

    // Removing the listeners stops the views from holding the fragment through the click handler.
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvGenderMale.setOnClickListener(null);
    viewTvGenderMale = null;
    viewTvGenderFemale.setOnClickListener(null);
    viewTvGenderFemale = null;
    viewIvSelectDate.setOnClickListener(null);
    viewIvSelectDate = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewLayoutAlmanac.setOnClickListener(null);
    viewLayoutAlmanac = null;

    // The parent unbind runs last, reversing the order of construction.
    super.unbind();
  }
}
