/*
 * Collects a name, a gender and a birth hour on the home screen, checks them and hands the built
 * User to HomeInputPresenter; the presenter's reply arrives in onUserSaved and goes on to the
 * fragment's callback. initView builds the time picker whose callback fills birthday, and loads
 * the title typeface that the gender toggles reapply. It also shows a one-page guide that
 * highlights the almanac icon. When that guide is removed, a user who is not logged in is offered
 * login through a dialog, shown at most once per calendar day as tracked in SpUtils. The gender
 * and birthday fields are the state that the click handler and the picker callback share.
 */
package com.tx.app.txapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.HourUtils;
import com.dh.commonutilslib.KeyboardUtil;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.AlmanacActivity;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.data.UserFactory;
import com.tx.app.txapp.dialog.HintDialog;
import com.tx.app.txapp.mvp.HomeContract;
import com.tx.app.txapp.mvp.HomeInputPresenter;
import com.tx.app.txapp.scan.ScanLauncher;
import com.tx.app.txapp.util.ChineseNameValidator;
import com.tx.app.txapp.util.FontManager;
import com.tx.app.txapp.util.TimePickerFactory;
import com.tx.loginmodule.listener.LoginStateListener;
import com.tx.loginmodule.manager.LoginStateManager;

import java.util.Calendar;
import java.util.Date;

public class HomeInputInfoFragment extends BaseMVPFragment implements HomeContract.HomeView {


    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;


    @BindView(R.id.et_name)
    EditText mEtName;


    @BindView(R.id.tv_gender_male)
    TextView mTvGenderMale;
    @BindView(R.id.tv_gender_female)
    TextView mTvGenderFemale;

    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;
    @BindView(R.id.tv_gender_title)
    TextView mTvGenderTitle;
    @BindView(R.id.tv_birthday_title)
    TextView mTvBirthdayTitle;
    @BindView(R.id.iv_almanac)
    ImageView mIvAlmanac;
    private com.bigkoo.pickerview.view.TimePickerView pickerView;
    private Typeface typeface;

    /**
     * Stays null until the user confirms a time in the picker, and confirm refuses to save while
     * it is null. Only year, month, day and hour matter, because the minutes and smaller units are
     * zeroed on selection.
     */
    private Calendar birthday;//生日
    /**
     * 1 for male and 2 for female, as set by the gender labels. It starts at 1, which matches the
     * male label getting the title typeface in initView.
     */
    private int gender = 1;//性别

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_input_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // The picker opens at the current time, and its callback is the only place that assigns
        // birthday.
        pickerView = new TimePickerFactory().createTimePicker(context, now, true, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                calendar.setTime(date);
                // Created lazily, so birthday stays null, and the confirm check fails, until a
                // time has actually been picked.
                if (birthday == null) {
                    birthday = Calendar.getInstance();
                }
                birthday.setTime(date);
                // Truncates to the hour, so a pick of 14:37:12 is stored as 14:00:00.000 and the
                // millis passed to UserFactory differ only by hour.
                birthday.set(Calendar.MINUTE, 0);
                birthday.set(Calendar.SECOND, 0);
                birthday.set(Calendar.MILLISECOND, 0);
                // Calendar months are zero-based, so January (0) is displayed as 1. The hour goes
                // through HourUtils.format.
                mTvBirthday.setText(getString(R.string.s_input_time, birthday.get(Calendar.YEAR), (birthday.get(Calendar.MONTH) + 1), birthday.get(Calendar.DAY_OF_MONTH), HourUtils.format(birthday.get(Calendar.HOUR_OF_DAY))));
            }
        });

        // Kept in a field because the gender handlers reapply it to whichever label is selected.
        typeface = FontManager.getInstance().getTitleTypeface(context);
        mTvNameTitle.setTypeface(typeface);
        mTvGenderTitle.setTypeface(typeface);
        mTvBirthdayTitle.setTypeface(typeface);

        // Gives the male label the title font at the start, matching the default gender of 1.
        mTvGenderMale.setTypeface(typeface);
        // The cast requires the host context to be an Activity, otherwise a ClassCastException is
        // thrown.
        NewbieGuide.with((Activity) context)
                .setLabel("guide1")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        // Records under isShowedMaskGuide that the guide has been displayed.
                        SpUtils.getInstance().putInt("isShowedMaskGuide", 1);
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // once the guide is gone, offer login at most once a day
                        LoginStateManager.getInstance().checkLogin(new LoginStateListener() {
                            @Override
                            public void onLoginChecked(boolean isLogined) {
                                if (!isLogined) {
                                    // Compares the day string saved at the last prompt with
                                    // today's date in yyyy-MM-dd form. A prompt shown earlier
                                    // today leaves the two equal and suppresses the dialog, while
                                    // a stored value from any earlier day, or no stored value,
                                    // lets it show.
                                    String lastHint= SpUtils.getInstance().getString("loginDialogHint");
                                    String noewHint= DateUtil.formatNow("yyyy-MM-dd");
                                    if(!noewHint.equals(lastHint)){
                                        // Saved before the dialog is shown, so the day counts as
                                        // prompted even if the user cancels.
                                        SpUtils.getInstance().putString("loginDialogHint",noewHint);
                                        final HintDialog dialog1 = new HintDialog(context);
                                        dialog1.setTitle("温馨提示");
                                        dialog1.setMessage("登录后可以保存记录到云端永不丢\n失，是否马上登录？");
                                        dialog1.setCancelTextColor(getResources().getColor(R.color.c_common));
                                        dialog1.setConfirmTextColor(getResources().getColor(R.color.c_black));
                                        dialog1.setCancelText("取消");
                                        dialog1.setConfirmText("登录");
                                        dialog1.setCancelListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                            }
                                        });
                                        dialog1.setConfirmListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                                // Confirm dismisses the dialog and then opens
                                                // LoginActivity, whereas cancel only dismisses it.
                                                startActivity(new Intent(context, LoginActivity.class));
                                            }
                                        });
                                        dialog1.show();
                                    }
                                }
                            }
                        });
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mIvAlmanac)
                        .setLayoutRes(R.layout.view_guide_simple))
                .show();
    }

    /**
     * Called by the presenter after saveUser. It forwards the saved User through the fragment's
     * callback and does nothing when no callback is set.
     */
    @Override
    public void onUserSaved(User user) {
        if (callback != null) {
            callback.onResult(0, user, 0);
        }

    }

    /**
     * A single handler for every bound clickable view, wired up by the generated binding, with one
     * branch per view id.
     */
    @OnClick({R.id.iv_scan, R.id.iv_select_date, R.id.tv_birthday, R.id.tv_confirm, R.id.tv_gender_female, R.id.tv_gender_male, R.id.layout_almanac})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_confirm:
                String name = mEtName.getText().toString();
                // Checks run in order and stop at the first failure: empty, not Chinese, fewer
                // than 2 or more than 8 chars, then a missing birthday. A 9-character Chinese
                // name, for example, passes the first two checks and is rejected by the over-8
                // check. Length is String.length(), which counts UTF-16 units.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(context, "请输入姓名");
                } else if (!ChineseNameValidator.isChinese(name)) {
                    ToastUtil.show(context, "请输入中文姓名");
                } else if (name.length() < 2) {
                    ToastUtil.show(context, "姓名的长度不能小于2位");
                } else if (name.length() > 8) {
                    ToastUtil.show(context, "姓名长度不能大于8位");
                } else if (birthday == null) {
                    ToastUtil.show(context, "请选择生辰");
                } else {
                    // The presenter cast holds because createPresenter returns the result of
                    // newPresenter, which is typed as HomeInputPresenter.
                    KeyboardUtil.hideKeyboard(context, mEtName);
                    User user = UserFactory.createUser(name,
                            gender, birthday.getTimeInMillis());
                    ((HomeInputPresenter) presenter).saveUser(user);
                }
                break;
            case R.id.tv_gender_male:
                // Selecting male restyles both labels. The chosen label gets the title font, the
                // circle background, size 18 and the highlight color, and the other reverts to the
                // normal font, no background, size 15 and the default color. The female branch
                // mirrors this with gender 2.
                gender = 1;
                mTvGenderMale.setTypeface(typeface);
                mTvGenderFemale.setTypeface(FontManager.getInstance().getNormalTypeface(context));
                mTvGenderMale.setBackgroundResource(R.mipmap.icon_circle);
                mTvGenderMale.setTextSize(18);
                mTvGenderMale.setTextColor(getResources().getColor(R.color.c_c4361a));
                mTvGenderFemale.setBackground(null);
                mTvGenderFemale.setTextSize(15);
                mTvGenderFemale.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                break;
            case R.id.tv_gender_female:
                gender = 2;
                mTvGenderMale.setTypeface(FontManager.getInstance().getNormalTypeface(context));
                mTvGenderFemale.setTypeface(typeface);
                mTvGenderFemale.setBackgroundResource(R.mipmap.icon_circle);
                mTvGenderFemale.setTextSize(18);
                mTvGenderFemale.setTextColor(getResources().getColor(R.color.c_c4361a));
                mTvGenderMale.setBackground(null);
                mTvGenderMale.setTextSize(15);
                mTvGenderMale.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                break;
            case R.id.iv_select_date:
            case R.id.tv_birthday:
                // The date icon and the birthday text open the same picker, with the keyboard
                // hidden first.
                KeyboardUtil.hideKeyboard(context, mEtName);
                if (pickerView != null) pickerView.show();
                break;
            case R.id.layout_almanac:
                startActivity(new Intent(context, AlmanacActivity.class));
                break;
            case R.id.iv_scan:
                // Requires the host to be MainActivity, and any other host throws
                // ClassCastException.
                ScanLauncher.start((MainActivity) context);
                break;
        }
    }

    /**
     * An overridable factory. Its HomeInputPresenter return type keeps the cast in the confirm
     * branch valid for any override.
     */
    protected HomeInputPresenter newPresenter() {
        return new HomeInputPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
