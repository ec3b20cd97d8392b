/*
 * Shows a version page. initView restyles the inherited header with a white background and a 17sp
 * title in the order-title colour, then prints the installed version name prefixed with V, so
 * 1.2.0 is shown as V1.2.0.
 */
package com.tx.app.txapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonutilslib.AppUtils;
import com.tx.app.txapp.R;

public class VersionExplainActivity extends BaseActivity {

    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_explain;
    }

    /**
     * Nothing to load here, because the version is read from the package when the view is built.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mLayoutHeader.setBackgroundColor(Color.WHITE);
        mTvTitle.setText("版本说明");
        mTvTitle.setTextColor(getResources().getColor(R.color.c_order_title_color));
        mTvTitle.setTextSize(17);
        mTvAppVersion.setText("V"+AppUtils.getVersionName(this));
    }
}
