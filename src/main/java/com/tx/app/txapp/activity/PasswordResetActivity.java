package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.KeyboardUtil;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.presenter.PasswordContract;
import com.tx.app.txapp.presenter.PasswordPresenter;

/**
 * 重置密码（手机验证后由 BindActivity 打开，带 access_token、expires_in）
 */
public class PasswordResetActivity extends BaseMVPActivity<PasswordPresenter> implements PasswordContract.View2 {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;

    private String accessToken;
    private long expiresIn;

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_reset;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = getIntent().getStringExtra("access_token");
        expiresIn = getIntent().getLongExtra("expires_in", 0);
    }

    @Override
    public void initView() {
        mTvTitle.setText("重置密码");
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View v) {
        String password = mEtPassword.getText().toString().trim();
        String pwdConfirm = mEtPasswordConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入新密码");
            return;
        }
        KeyboardUtil.hideKeyboard(this, mEtPassword);
        LoadingDialogUtil.show(this);
        presenter.resetPassword(accessToken, password, pwdConfirm);
    }

    @Override
    public void onResetSuccess() {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, "密码重置成功");
        Intent data = new Intent();
        data.putExtra("access_token", accessToken);
        data.putExtra("expires_in", expiresIn);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }
}
