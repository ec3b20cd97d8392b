package com.tx.app.txapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tx.app.txapp.R;
import com.tx.app.txapp.data.ViewUtils;

/**
 * 所有页面的基类：统一页头（返回、标题、右侧文字/图标、状态栏占位），页面布局放在页头下面
 */
public abstract class BaseActivity extends MyBaseActivity {
    protected Context mContext = this;

    public View mLayoutHeaderOuter;
    public View mViewStatusBarPlace;
    public View mLayoutHeader;
    public TextView mTvTitle;
    public ImageView mIvMid;
    public TextView mTvRightTitle;
    public ImageView mIvRight;
    public View mViewHeaderLine;

    @Override
    public void setContentView(int layoutResID) {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        ViewGroup content = (ViewGroup) root.findViewById(R.id.layout_base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        super.setContentView(root);
    }

    @Override
    protected void onBindFinished() {
        initPresenter();
        int statusBarHeight = ViewUtils.getStatusBarHeight(this);
        if (mViewStatusBarPlace != null && statusBarHeight > 0) {
            mViewStatusBarPlace.getLayoutParams().height = statusBarHeight;
        }
    }

    protected void initPresenter() {

    }

    public void setShowTitleBar(boolean show) {
        if (mLayoutHeaderOuter != null) {
            mLayoutHeaderOuter.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveFragmentState(outState);
    }

    public void onSaveFragmentState(Bundle outState) {

    }
}
