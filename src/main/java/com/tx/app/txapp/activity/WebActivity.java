/*
 * Hosts a web page inside a WebViewFragment, with an optional header that offers link sharing.
 * initData reads jumpUrl, isShowHeader and headerTitle from the launching intent, and initView
 * then shows the header if asked and inserts the fragment with its arguments. onTitleReceived, the
 * TitleCallback method, fills any empty share fields with the page title. The back key first walks
 * the web history before leaving the activity, and resume and pause report the page to StatService
 * under shareSubtitle.
 */
package com.tx.app.txapp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.dh.commonutilslib.StatusBarUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.share.SHARE_TYPE;
import com.tx.app.txapp.R;
import com.tx.app.txapp.fragment.WebViewFragment;
import com.tx.commonwebviewlib.WebViewCommonFragment;

public class WebActivity extends BaseShareActivity implements WebViewCommonFragment.TitleCallback {

    private WebViewFragment webFragment;

    private String jumpUrl;
    private boolean showHeader = false;
    private String headerTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // Keeps the keyboard hidden on entry and resizes the window when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        showHeader = getIntent().getBooleanExtra("isShowHeader", false);
        headerTitle = getIntent().getStringExtra("headerTitle");
    }

    @Override
    public void initView() {
        if (showHeader) {
            ViewVisibilityUtil.show(mLayoutHeaderOuter);
            // The share icon appears only when a share image URL, inherited from the base share
            // activity, is already known.
            if (TextUtils.isEmpty(shareImageUrl)) {
                ViewVisibilityUtil.hide(mIvRight);
            } else {
                ViewVisibilityUtil.show(mIvRight);
            }
            mIvRight.setImageResource(R.mipmap.icon_share_black);
            mIvRight.setColorFilter(getResources().getColor(R.color.c_white));
        }
        webFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("jumpUrl", jumpUrl);
        // The fragment also receives a fixed app_id of 25 and a flag set to true for its bottom
        // navigation.
        bundle.putInt("app_id", 25);
        bundle.putBoolean("isNeedShowBottomNav", true);
        bundle.putString("shareSubtitle", shareSubtitle);

        webFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_webview_container, webFragment);
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved; in that case the transaction is not kept in the saved state.
        transaction.commitAllowingStateLoss();

    }

    @OnClick({R.id.layout_header_right})
    public void onClickRight() {
        if (shareHelper != null) {
            shareHelper.shareTo(SHARE_TYPE.LINK);
            shareHelper.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, shareSubtitle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, shareSubtitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back moves inside the WebView while it has history. The key falls through to default
        // handling only when the WebView cannot go back, or when no WebView exists yet.
        if (keyCode == KeyEvent.KEYCODE_BACK && webFragment != null && webFragment.getWebView() != null) {
            if (webFragment.getWebView().canGoBack()) {
                webFragment.getWebView().goBack();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onTitleReceived(String title) {
        // The share title and subtitle take the page title only while they are still empty, so
        // values that were already set are kept.
        if (mTvTitle != null) {
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = title;
            }
            if (TextUtils.isEmpty(shareSubtitle)) {
                shareSubtitle = title;
            }
            mTvTitle.setText(title);
        }
    }
}
