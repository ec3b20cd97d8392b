package com.tx.app.txapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.PhoneUtil;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.CustomServiceAdapter;
import com.tx.app.txapp.bean.CustomServiceHandleBean;
import com.tx.app.txapp.dialog.FeedbackHintDialog;
import com.tx.app.txapp.presenter.CustomServiceContract;
import com.tx.app.txapp.presenter.CustomServicePresenter;
import com.tx.app.txapp.presenter.SubmitContract;
import com.tx.app.txapp.presenter.SubmitPresenter;
import com.tx.loginmodule.bean.UserData;
import com.tx.loginmodule.session.UserSession;

import java.util.List;

/**
 * 帮助与客服：常见问题、客服电话、意见反馈
 */
public class CustomServiceActivity extends BaseMVPActivity<CustomServicePresenter>
        implements CustomServiceContract.View2, SubmitContract.SubmitView {
    /**
     * 客服问题所在的数据块及条数
     */
    private static final String CS_BLOCK_ID = "136";
    private static final String CS_BLOCK_COUNT = "10";
    private static final String SERVICE_PHONE = "4000000000";
    /**
     * 输入框里的意见反馈不属于某个问题分类，也没有预设选项
     */
    private static final int FEEDBACK_TITLE_NONE = 0;
    private static final int FEEDBACK_CONTENT_NONE = 0;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;

    private CustomServiceAdapter adapter;
    private SubmitPresenter submitPresenter;

    @Override
    protected CustomServicePresenter createPresenter() {
        return new CustomServicePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        submitPresenter = new SubmitPresenter();
        submitPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("帮助与客服");
        adapter = new CustomServiceAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        LoadingDialogUtil.show(this);
        presenter.loadCsHandleItems(CS_BLOCK_ID, CS_BLOCK_COUNT);
    }

    public void scrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        String reason = mEtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(this, "请输入您的意见或建议");
            return;
        }
        LoadingDialogUtil.show(this);
        submitPresenter.submitFeedback(FEEDBACK_TITLE_NONE, FEEDBACK_CONTENT_NONE, reason, Build.MODEL);
    }

    @Override
    public void showServiceHandles(List<CustomServiceHandleBean> list) {
        LoadingDialogUtil.dismiss();
        adapter.setHandleList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void onSuccess() {
        LoadingDialogUtil.dismiss();
        mEtFeedback.setText("");
        FeedbackHintDialog dialog = new FeedbackHintDialog(this);
        UserData userData = UserSession.getInstance().getUserData();
        String name = null;
        if (userData != null) {
            name = TextUtils.isEmpty(userData.getNickname()) ? userData.getUsername() : userData.getNickname();
        }
        dialog.setName(TextUtils.isEmpty(name) ? "您好" : name + "，您好");
        dialog.setDesc("感谢您的反馈，我们会尽快处理");
        dialog.setCustomServiceText("联系人工客服");
        dialog.setCustomServiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(CustomServiceActivity.this, SERVICE_PHONE);
            }
        });
        dialog.show();
    }

    @Override
    public void showSubmitError(int code, String error) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitPresenter != null) {
            submitPresenter.detachView();
        }
    }
}
