package com.tx.app.txapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.HourUtils;
import com.dh.commonutilslib.KeyboardUtil;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.PayBean;
import com.tx.app.txapp.data.LunarSolarPickerBuilder;
import com.tx.app.txapp.enums.Gender;
import com.tx.app.txapp.presenter.OrderCheckContract;
import com.tx.app.txapp.presenter.OrderCheckPresenter;
import com.tx.app.txapp.presenter.PayRecordContract;
import com.tx.app.txapp.presenter.PayRecordPresenter;

import java.util.Calendar;
import java.util.Date;

/**
 * 完善资料：已支付的问师订单填写提问人的姓名、性别、出生时间和问题。
 * 打开时在本地记下该订单（未完善提醒），提交成功后删除本地记录。
 */
public class PerfectInfoActivity extends BaseMVPActivity<OrderCheckPresenter>
        implements OrderCheckContract.View2, PayRecordContract.PayRecordView {

    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_gender_male)
    TextView mTvGenderMale;
    @BindView(R.id.tv_gender_female)
    TextView mTvGenderFemale;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.et_question)
    EditText mEtQuestion;

    private String orderSn;
    private int gender = Gender.MALE.getType();
    private Calendar birthday;
    private TimePickerView pickerView;
    private PayRecordPresenter payRecordPresenter;

    public static void start(Context context, String orderSn) {
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        intent.putExtra("orderSn", orderSn);
        context.startActivity(intent);
    }

    @Override
    protected OrderCheckPresenter createPresenter() {
        return new OrderCheckPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderSn = getIntent().getStringExtra("orderSn");
        payRecordPresenter = new PayRecordPresenter();
        payRecordPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("完善资料");
        mTvOrderSn.setText("订单号:" + orderSn);
        showGender();
        Calendar now = Calendar.getInstance();
        now.set(1990, 0, 1, 12, 0);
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

        if (!TextUtils.isEmpty(orderSn)) {
            PayBean payBean = new PayBean();
            payBean.setOrderSn(orderSn);
            payBean.setCreateTime(System.currentTimeMillis());
            payRecordPresenter.savePayRecord(payBean);
        }
    }

    private void showGender() {
        mTvGenderMale.setTextColor(getResources().getColor(gender == Gender.MALE.getType() ? R.color.c_c4361a : R.color.c_global_textcolor));
        mTvGenderFemale.setTextColor(getResources().getColor(gender == Gender.FEMALE.getType() ? R.color.c_c4361a : R.color.c_global_textcolor));
    }

    private void showBirthday() {
        mTvBirthday.setText(getString(R.string.s_input_time, birthday.get(Calendar.YEAR), (birthday.get(Calendar.MONTH) + 1),
                birthday.get(Calendar.DAY_OF_MONTH), HourUtils.format(birthday.get(Calendar.HOUR_OF_DAY))));
    }

    @OnClick({R.id.tv_gender_male, R.id.tv_gender_female, R.id.tv_birthday, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gender_male:
                gender = Gender.MALE.getType();
                showGender();
                break;
            case R.id.tv_gender_female:
                gender = Gender.FEMALE.getType();
                showGender();
                break;
            case R.id.tv_birthday:
                KeyboardUtil.hideKeyboard(this, mEtName);
                pickerView.show();
                break;
            case R.id.tv_submit:
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, "请输入姓名");
                    return;
                }
                if (birthday == null) {
                    ToastUtil.show(mContext, "请选择出生时间");
                    return;
                }
                String birth = DateUtil.format(birthday.getTime(), "yyyy-MM-dd HH:mm");
                LoadingDialogUtil.show(mContext);
                presenter.checkPayStatus(orderSn, name, birth, gender, mEtQuestion.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * 资料提交结果
     */
    @Override
    public void onPayChecked(boolean success, String devOrderId, String orderId) {
        if (success) {
            presenter.clearOrderCache(devOrderId, orderId);
        } else {
            LoadingDialogUtil.dismiss();
            ToastUtil.show(mContext, "提交失败");
        }
    }

    /**
     * 本地的未完善记录已删除
     */
    @Override
    public void onCacheCleared(String devOrderId, String orderId) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, "资料提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onPayRecorded(String orderSn, String orderTradeNo) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payRecordPresenter != null) {
            payRecordPresenter.detachView();
        }
    }
}
