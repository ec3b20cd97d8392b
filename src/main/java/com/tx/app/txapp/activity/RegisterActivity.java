package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.presenter.LoginContract;
import com.tx.app.txapp.presenter.LoginPresenter;

import rx.Subscription;

/**
 * 注册：用户名 + 手机号 + 验证码 + 密码，注册成功即登录
 */
public class RegisterActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View2 {

    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verify_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_get_verify_code)
    TextView mTvGetCode;

    private String username;
    private String phone;
    private String verifyCode;
    private String password;
    private Subscription subscription;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mTvTitle.setText("注册");
    }

    @OnClick({R.id.tv_get_verify_code, R.id.tv_register, R.id.tv_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verify_code:
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.show(this, "手机格式有误");
                    return;
                }
                presenter.sendCode(phone);
                break;
            case R.id.tv_register:
                username = mEtUsername.getText().toString().trim();
                phone = mEtPhone.getText().toString().trim();
                verifyCode = mEtCode.getText().toString().trim();
                password = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.show(this, "请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.show(this, "手机格式有误");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(this, "请输入手机验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请设置密码");
                    return;
                }
                LoadingDialogUtil.show(this);
                presenter.checkAccount(username);
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, UserPrivacyActivity.class));
                break;
        }
    }

    @Override
    public void onCodeSent() {
        ToastUtil.show(this, "验证码发送成功");
    }

    @Override
    public void onError(int type, String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onCheckResult(boolean isRegistered, String account) {
        if (isRegistered) {
            LoadingDialogUtil.dismiss();
            ToastUtil.show(this, "该用户名已被注册");
            return;
        }
        presenter.verifyCode(phone, verifyCode);
    }

    @Override
    public void onCheckError(int type, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void onCodeVerified() {
        presenter.login(username, password, password, 1, phone);
    }

    @Override
    public void onVerifyCodeError(int type, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void onLoginSuccess(String account, String token, long expiresIn) {
        subscription = LoginActivity.saveLogin(this, token, expiresIn, account);
    }

    @Override
    public void onLoginError(int type, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void onValidated(boolean valid) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
