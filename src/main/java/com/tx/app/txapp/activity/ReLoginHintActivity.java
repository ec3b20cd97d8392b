package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.loginmodule.session.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录失效提示（MainActivity 收到 session_expire 广播时打开，extra "msg"）
 */
public class ReLoginHintActivity extends BaseActivity {

    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String msg;

    @Override
    public int getLayoutId() {
        return R.layout.layout_hint_dialog;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        msg = getIntent().getStringExtra("msg");
        // 登录已失效：清除本地登录状态
        if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().logout();
            EventBus.getDefault().post(new CommonBean(2));
        }
    }

    @Override
    public void initView() {
        setShowTitleBar(false);
        tvHintTitle.setText("提示");
        tvHint.setText(TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg);
        tvCancel.setText("取消");
        tvConfirm.setText("重新登录");
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
