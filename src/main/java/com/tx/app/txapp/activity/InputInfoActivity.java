package com.tx.app.txapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.HourUtils;
import com.dh.commonutilslib.KeyboardUtil;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.JsonBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.data.ChineseTextChecker;
import com.tx.app.txapp.data.LunarSolarPickerBuilder;
import com.tx.app.txapp.presenter.UserContract2;
import com.tx.app.txapp.presenter.UserPresenter2;
import com.tx.loginmodule.session.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 填写/修改生辰资料
 * from: 0 我的命盘，1 性格分析，2 流年运程，3 十年大运，5 八字五行（保存后打开对应页面）；4 修改，6 新增（保存后返回资料）
 */
public class InputInfoActivity extends BaseMVPActivity implements UserContract2.View2 {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_gender_male)
    TextView mTvGenderMale;
    @BindView(R.id.tv_gender_female)
    TextView mTvGenderFemale;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_birth_place)
    TextView mTvBirthPlace;
    @BindView(R.id.tv_live_place)
    TextView mTvLivePlace;

    private int from;
    private User editUser;

    private TimePickerView pickerView;
    private Calendar birthday;//生日
    private int gender = 1;//性别
    private String homeplace = "";
    private String domicile = "";

    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, InputInfoActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int from, int requestCode) {
        Intent intent = new Intent(activity, InputInfoActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UserPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        from = getIntent().getIntExtra("from", 0);
        editUser = (User) getIntent().getSerializableExtra("user");
    }

    @Override
    public void initView() {
        mTvTitle.setText(from == 4 ? "修改生辰资料" : "填写生辰资料");

        Calendar now = Calendar.getInstance();
        if (from == 4 && editUser != null) {
            mEtName.setText(editUser.getUsername());
            mEtName.setSelection(mEtName.getText().length());
            gender = editUser.getGender() == 2 ? 2 : 1;
            birthday = Calendar.getInstance();
            birthday.setTimeInMillis(editUser.getTime());
            now.setTimeInMillis(editUser.getTime());
            showBirthday();
            homeplace = editUser.getHomeplace() == null ? "" : editUser.getHomeplace();
            domicile = editUser.getDomicile() == null ? "" : editUser.getDomicile();
            mTvBirthPlace.setText(homeplace);
            mTvLivePlace.setText(domicile);
        }
        showGender();

        pickerView = new LunarSolarPickerBuilder().buildLunarSolarPicker(mContext, now, true, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (birthday == null) {
                    birthday = Calendar.getInstance();
                }
                birthday.setTime(date);
                birthday.set(Calendar.MINUTE, 0);
                birthday.set(Calendar.SECOND, 0);
                birthday.set(Calendar.MILLISECOND, 0);
                showBirthday();
            }
        });

        ((UserPresenter2) presenter).loadAddressData();
    }

    private void showBirthday() {
        mTvBirthday.setText(getString(R.string.s_input_time, birthday.get(Calendar.YEAR), (birthday.get(Calendar.MONTH) + 1),
                birthday.get(Calendar.DAY_OF_MONTH), HourUtils.format(birthday.get(Calendar.HOUR_OF_DAY))));
    }

    private void showGender() {
        mTvGenderMale.setTextColor(getResources().getColor(gender == 1 ? R.color.c_c4361a : R.color.c_global_textcolor));
        mTvGenderFemale.setTextColor(getResources().getColor(gender == 2 ? R.color.c_c4361a : R.color.c_global_textcolor));
    }

    @OnClick({R.id.tv_gender_male, R.id.tv_gender_female, R.id.tv_birthday, R.id.tv_birth_place, R.id.tv_live_place, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gender_male:
                gender = 1;
                showGender();
                break;
            case R.id.tv_gender_female:
                gender = 2;
                showGender();
                break;
            case R.id.tv_birthday:
                KeyboardUtil.hideKeyboard(mContext, mEtName);
                if (pickerView != null) pickerView.show();
                break;
            case R.id.tv_birth_place:
                KeyboardUtil.hideKeyboard(mContext, mEtName);
                showPlacePicker(mTvBirthPlace);
                break;
            case R.id.tv_live_place:
                KeyboardUtil.hideKeyboard(mContext, mEtName);
                showPlacePicker(mTvLivePlace);
                break;
            case R.id.tv_confirm:
                save();
                break;
        }
    }

    private void save() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(mContext, "请输入姓名");
        } else if (!ChineseTextChecker.isChineseOnly(name)) {
            ToastUtil.show(mContext, "请输入中文姓名");
        } else if (name.length() < 2) {
            ToastUtil.show(mContext, "姓名的长度不能小于2位");
        } else if (name.length() > 8) {
            ToastUtil.show(mContext, "姓名长度不能大于8位");
        } else if (birthday == null) {
            ToastUtil.show(mContext, "请选择生辰");
        } else {
            KeyboardUtil.hideKeyboard(mContext, mEtName);
            String time = DateUtil.format(birthday.getTime(), "yyyy-MM-dd HH:mm");
            LoadingDialogUtil.show(mContext);
            if (from == 4 && editUser != null) {
                if (UserSession.getInstance().isLoggedIn()) {
                    ((UserPresenter2) presenter).modifyUser(editUser.getId(), editUser.getUsername(), name, time, gender, homeplace, domicile);
                } else {
                    User user = copyEditUser(name);
                    ((UserPresenter2) presenter).updateUser(user);
                }
            } else if (UserSession.getInstance().isLoggedIn()) {
                ((UserPresenter2) presenter).saveUser(name, time, gender, homeplace, domicile);
            } else {
                User user = new User();
                user.setCreateTime(System.currentTimeMillis());
                user.setUsername(name);
                user.setGender(gender);
                user.setTime(birthday.getTimeInMillis());
                user.setHomeplace(homeplace);
                user.setDomicile(domicile);
                ((UserPresenter2) presenter).findExistingUser(user);
            }
        }
    }

    private User copyEditUser(String name) {
        User user = editUser;
        user.setUsername(name);
        user.setGender(gender);
        user.setTime(birthday.getTimeInMillis());
        user.setHomeplace(homeplace);
        user.setDomicile(domicile);
        return user;
    }

    /**
     * 省、市、区三级选择
     */
    private void showPlacePicker(final TextView target) {
        if (options1Items.size() == 0) {
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker provincePicker = new NumberPicker(mContext);
        final NumberPicker cityPicker = new NumberPicker(mContext);
        final NumberPicker areaPicker = new NumberPicker(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(provincePicker, lp);
        layout.addView(cityPicker, new LinearLayout.LayoutParams(lp));
        layout.addView(areaPicker, new LinearLayout.LayoutParams(lp));

        String[] provinces = new String[options1Items.size()];
        for (int i = 0; i < provinces.length; i++) {
            provinces[i] = options1Items.get(i).getName();
        }
        setPickerValues(provincePicker, provinces);
        setPickerValues(cityPicker, options2Items.get(0).toArray(new String[0]));
        setPickerValues(areaPicker, options3Items.get(0).get(0).toArray(new String[0]));
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setPickerValues(cityPicker, options2Items.get(newVal).toArray(new String[0]));
                setPickerValues(areaPicker, options3Items.get(newVal).get(0).toArray(new String[0]));
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setPickerValues(areaPicker, options3Items.get(provincePicker.getValue()).get(newVal).toArray(new String[0]));
            }
        });

        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int provinceIndex = provincePicker.getValue();
                        int cityIndex = cityPicker.getValue();
                        int areaIndex = areaPicker.getValue();
                        String province = options1Items.get(provinceIndex).getName();
                        String city = options2Items.get(provinceIndex).get(cityIndex);
                        String area = options3Items.get(provinceIndex).get(cityIndex).get(areaIndex);
                        StringBuilder place = new StringBuilder(province);
                        if (!TextUtils.isEmpty(city) && !city.equals(province)) {
                            place.append(city);
                        }
                        if (!TextUtils.isEmpty(area)) {
                            place.append(area);
                        }
                        if (target == mTvBirthPlace) {
                            homeplace = place.toString();
                        } else {
                            domicile = place.toString();
                        }
                        target.setText(place.toString());
                    }
                })
                .show();
    }

    private void setPickerValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    /**
     * 保存成功：新建的资料设为当前资料，打开from对应的页面，或把资料返回给调用页面
     */
    private void onUserSaved(User user) {
        LoadingDialogUtil.dismiss();
        if (from == 6) {
            Intent intent = new Intent();
            intent.putExtra("user", user);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        EventBus.getDefault().post(user);
        Class<?> target = null;
        switch (from) {
            case 0:
                target = MyMingpanActivity.class;
                break;
            case 1:
                target = XinggeAnalysisActivity.class;
                break;
            case 2:
                target = MyLiunianYunchnegActivity.class;
                break;
            case 3:
                target = MyShinianActivity.class;
                break;
            case 5:
                target = MyBaziWuxingActivity.class;
                break;
        }
        if (target != null) {
            Intent intent = new Intent(mContext, target);
            intent.putExtra("user", user);
            startActivity(intent);
        }
        finish();
    }

    private void onUserEdited(User user) {
        LoadingDialogUtil.dismiss();
        Intent intent = new Intent();
        intent.putExtra("user", user);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showUserAdded(User user) {
        onUserSaved(user);
    }

    @Override
    public void showUserUpdated(int id, String username, String time, int gender, String homeplace, String domicile) {
        User user = editUser;
        user.setUsername(username);
        user.setTime(DateUtil.toMillis(time, "yyyy-MM-dd HH:mm"));
        user.setGender(gender);
        user.setHomeplace(homeplace);
        user.setDomicile(domicile);
        onUserEdited(user);
    }

    @Override
    public void showMatchedUser(User matchedUser, User newUser) {
        if (matchedUser != null) {
            LoadingDialogUtil.dismiss();
            ToastUtil.show(mContext, "该姓名的生辰资料已存在");
        } else {
            ((UserPresenter2) presenter).selectUser(newUser);
        }
    }

    @Override
    public void showUserEdited(User updatedUser) {
        onUserEdited(updatedUser);
    }

    @Override
    public void showAddressData(ArrayList<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    @Override
    public void showSelectedUser(User user) {
        onUserSaved(user);
    }

    @Override
    public void showUpdateError(int errorOrder, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }
}
