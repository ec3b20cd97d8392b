/*
 * Sets up sharing for an activity. initData builds a ShareHelper and gives it a BaseShareConfig
 * made from the share URL, title, subtitle and image. onSaveInstanceState keeps those four values
 * across recreation. Activity results go to the helper so share callbacks can finish, and
 * onDestroy releases it; no presenter is attached.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.mysharelib.config.BaseShareConfig;
import com.dh.mysharelib.share.ShareHelper;
import com.tx.app.txapp.R;

public abstract class BaseShareActivity<T extends BasePresenter> extends BaseMVPActivity<T> {

    protected String shareUrl;
    protected String shareTitle;

    protected String shareSubtitle;

    public ShareHelper shareHelper;


    public String shareImageUrl;

    @Override
    protected T createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shareHelper = new ShareHelper(this, "YOUR_QQ_APP_ID", "YOUR_WECHAT_APP_ID");
        // Saved state is read first, so after recreation the restored values win over intent
        // extras.
        if (savedInstanceState != null) {
            shareUrl = savedInstanceState.getString("shareUrl");
            shareTitle = savedInstanceState.getString("shareTitle");
            shareSubtitle = savedInstanceState.getString("shareSubtitle");
            shareImageUrl = savedInstanceState.getString("shareImageUrl");
        }
        // Only WebActivity fills the share fields from its launch extras, and only those still
        // empty; other subclasses get only restored values or ones set earlier.
        if (this instanceof WebActivity) {
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = getIntent().getStringExtra("jumpUrl");
            }
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = getIntent().getStringExtra("title");
            }
            if (TextUtils.isEmpty(shareSubtitle)) {
                shareSubtitle = getIntent().getStringExtra("subtitle");
            }
            if (TextUtils.isEmpty(shareImageUrl)) {
                shareImageUrl = getIntent().getStringExtra("shareImageUrl");
            }
        }
        // The config takes the current field values, so fields reassigned later do not reach
        // shareHelper unless a new config is set.
        BaseShareConfig config = new BaseShareConfig();
        config.setAppName(getResources().getString(R.string.app_name));
        config.setShareImageUrl(shareImageUrl);
        config.setShareSubtitle(shareSubtitle);
        config.setShareTitle(shareTitle);
        config.setShareUrl(shareUrl);
        shareHelper.setShareConfig(config);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("shareUrl", shareUrl);
        outState.putString("shareTitle", shareTitle);
        outState.putString("shareSubtitle", shareSubtitle);
        outState.putString("shareImageUrl", shareImageUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result that arrives before initData has created the helper.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
            shareHelper.handleIntent(data);
        }
    }
}
