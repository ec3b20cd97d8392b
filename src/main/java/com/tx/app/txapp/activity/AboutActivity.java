/*
 * Shows the app's about screen: initView sets the title and a version label built from the
 * installed version name, and one click handler sends five rows to rating in the market, opening a
 * partner web page, an update check, copying a name to the clipboard, or opening a chat with an ID
 * from resources. The update check returns an RxJava Subscription, which is kept so onDestroy can
 * unsubscribe it. onStart resumes an update check when AppUpdateManager's waitingPermission flag
 * is set, clearing the flag first so later onStart calls do not repeat it.
 */
package com.tx.app.txapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.BaseApplication;
import com.dh.commonutilslib.AppUtils;
import com.dh.commonutilslib.ClipboardUtils;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.appversionmanagerlib.AppUpdateManager;
import com.tx.appversionmanagerlib.callback.VersionUpdateCallback;

import rx.Subscription;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    /**
     * Stays null until the update row is first tapped, which is why onDestroy checks for null;
     * each tap replaces the previous value.
     */
    private Subscription updateSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTvTitle.setText("关于我们");
        // %1$s takes the first argument, so a version name of 1.2.0 gives "示例 V1.2.0".
        mTvVersion.setText(String.format("示例 V%1$s", AppUtils.getVersionName(this)));
    }

    @OnClick({R.id.layout_score, R.id.layout_cooperation, R.id.layout_check_update, R.id.layout_weixin, R.id.layout_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_score://评分
                AppUtils.openMarket(this, getPackageName());
                break;
            case R.id.layout_cooperation://商务合作
                AppUtils.openUrl(this, "http://union.partner.example");
                break;
            case R.id.layout_check_update://检查更新
                // The two numeric values go to requestVersionInfo as they stand; the authority
                // string names the app's file provider and must match the one used in onStart.
                updateSubscription = AppUpdateManager.getInstance().requestVersionInfo(this,
                        129, String.valueOf(25), "com.tx.app.txapp.fileprovider", new VersionUpdateCallback() {
                            @Override
                            public void onClose() {
                                // Closing the update flow clears the application-wide cache
                                // through BaseApplication.
                                clearCache();
                            }

                            @Override
                            public void onUpdateChecked(boolean hasNewVersion) {
                                // A toast appears only when there is no newer version; showing an
                                // available update is left to the update library.
                                if (!hasNewVersion) {
                                    ToastUtil.show(AboutActivity.this, "当前已是最新版");
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                ToastUtil.show(AboutActivity.this, errorMsg);
                            }

                        });

                break;
            case R.id.layout_weixin://微信
                ClipboardUtils.setText(this, "示例传媒");
                ToastUtil.show(this, "已复制\"示例传媒\"，请打开微信添加公众号");
                break;
            case R.id.layout_qq://qq客服
                AppUtils.openQQ(this, getString(R.string.s_official_qq));
                break;

            default:
                break;
        }
    }

    private void clearCache() {
        BaseApplication.getInstance().clearCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is read and reset on the shared AppUpdateManager singleton, so it carries over
        // from an earlier check.
        if (AppUpdateManager.getInstance().waitingPermission) {
            AppUpdateManager.getInstance().setWaitingPermission(false);
            AppUpdateManager.getInstance().checkUpdate(AboutActivity.this, "com.tx.app.txapp.fileprovider");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
