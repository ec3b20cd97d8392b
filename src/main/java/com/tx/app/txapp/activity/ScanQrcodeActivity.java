/*
 * Runs a QR scanner screen. The ZBar view decodes codes either live from the camera or from a
 * gallery image chosen with the header's right button, and reports each one to
 * onScanQRCodeSuccess. An http link whose host matches the configured API base URL is treated as
 * an order code and sent through ScanPresenter; if no user is signed in, the link is first parked
 * until login. Any other text opens ScanQrcodeResultActivity. The ScanContract.View2 methods
 * handle the request outcomes: they close the loading dialog and then either resume scanning or
 * finish the screen.
 */
package com.tx.app.txapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.ScreenUtil;
import com.tx.app.txapp.data.ViewUtils;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.enums.DrawablePosition;
import com.dh.selectimagelib.activity.TakePictureActivity;
import com.dh.selectimagelib.bean.ImageItem;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.LoginEvent;
import com.tx.app.txapp.bean.ScanData;
import com.tx.app.txapp.presenter.ScanContract;
import com.tx.app.txapp.presenter.ScanPresenter;
import com.tx.loginmodule.callback.LoginCallback;
import com.tx.loginmodule.session.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫一扫
 */
public class ScanQrcodeActivity extends BaseMVPActivity implements QRCodeView.Delegate, ScanContract.View2 {
    @BindView(R.id.zbarview)
    ZBarView mZBarView;

    /**
     * The view only offers separate open and close calls, so this flag records which one the next
     * tap should make.
     */
    private boolean lightOn = false;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The matching unregister is in onDestroy; this registration is what lets loginSuccess
        // receive LoginEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("二维码");
        mTvRightTitle.setText("相册");
        ViewVisibilityUtil.setDrawable(this, mTvRightTitle, R.mipmap.album, DrawablePosition.RIGHT);
        mTvRightTitle.setCompoundDrawablePadding(ScreenUtil.dp2px(this, 7.0F));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mZBarView.getLayoutParams();
        // The top margin equals the status bar height, so the scanner starts below the status bar;
        // the cast requires the zbarview's parent to be a RelativeLayout.
        layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(this), 0, 0);
        mZBarView.setLayoutParams(layoutParams);

        // Decode results and brightness changes are delivered to this activity.
        mZBarView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera must be running before spotting starts.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onStop() {
        // Cleared on stop so that the first tap after the next onStart calls openFlashlight.
        lightOn = false;
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The presenter field is cast to ScanPresenter elsewhere, so an override must still return a
     * ScanPresenter.
     */
    protected ScanPresenter newPresenter() {
        return new ScanPresenter();
    }

    @OnClick({R.id.layout_light, R.id.tv_header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_light:
                lightOn = !lightOn;
                if (lightOn) {
                    mZBarView.openFlashlight();
                } else {
                    mZBarView.closeFlashlight();
                }
                break;
            case R.id.tv_header_right:
                // The chosen image comes back in onActivityResult.
                TakePictureActivity.start(this, false, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 18 with RESULT_OK and non-null data is handled; any other result is
        // ignored.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            final ImageItem item = (ImageItem) data.getSerializableExtra("imageItem");

            // Decoding is posted one second later on the view, and its result arrives through
            // onScanQRCodeSuccess just like a live scan.
            mZBarView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mZBarView.decodeQRCode(item.imagePath);
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        LogUtils.d("ScanQrcodeActivity", "result:" + result);
        vibrate();

        // An empty or null result only shows a toast.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.show(this, "扫描到的内容为空");
        } else {
            // The prefix check also accepts https; plain text such as ABC123 goes straight to the
            // result page.
            if (result.startsWith("http")) {
                // 判断是不是绑订单，是绑订单，要先登录
                Uri uri = Uri.parse(result);
                String host = uri.getHost();
                // Only the hosts are compared, so a matching host with any path or query counts as
                // an order code, and a scanned link with no host fails the equals check.
                if (Uri.parse(getString(R.string.api_base_url)).getHost().equals(host)) {
                    UserSession.getInstance().loadUserData(new LoginCallback() {
                        @Override
                        public void onResult(boolean isLogin) {
                            if (!isLogin) {
                                // The code is stored so that loginSuccess can resume the lookup
                                // once a LoginEvent arrives after login.
                                SpUtils.getInstance().putString("scan_code", result);

                                ToastUtil.show(ScanQrcodeActivity.this, "请登录APP以关联自己的订单");

                                startActivity(new Intent(ScanQrcodeActivity.this, LoginActivity.class));
                            } else {
                                LoadingDialogUtil.show(ScanQrcodeActivity.this);

                                // This User-Agent is sent with the lookup; the resume path in
                                // loginSuccess sends a shorter value instead.
                                String userAgent = "Mozilla/5.0 (Linux; Android 6.0.1; Redmi 4A Build/MMB29M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 Mobile Safari/537.36 d1xzapp/1.0";
                                Map<String, String> headerMap = new HashMap<>();
                                headerMap.put("User-Agent", userAgent);
                                ((ScanPresenter) presenter).loadScanResult(result, headerMap);
                            }
                        }
                    });
                } else {
                    // A link to any other host is shown as text instead of being opened.
                    openResultPage(result);
                }
            } else {
                openResultPage(result);
            }
        }
    }

    private void openResultPage(final String result) {
        Intent intent = new Intent(this, ScanQrcodeResultActivity.class);
        intent.putExtra("result", result);
        startActivity(intent);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZBarView.getScanBoxView().getTipText();

        if (isDark) {
            // Without this guard, every dark callback would append the warning again; a tip T
            // becomes T plus the warning once and then stays that way.
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                mZBarView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                // Everything from the first occurrence of the warning onward is cut, so T plus the
                // warning goes back to T, and any text after the warning is dropped as well.
                int index = tipText.indexOf("\n环境过暗，请打开闪光灯");
                String realTipText = tipText.substring(0, index);
                mZBarView.getScanBoxView().setTipText(realTipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("ScanQrcodeActivity", "打开相机出错");
    }

    @Override
    public void showScanResult(ScanData scanData) {
        if ("ffsm_bind_order".equals(scanData.getAction())) {
            List<String> order_sns = scanData.getOrder_sn();

            StringBuilder sb = new StringBuilder();
            // The loop joins the order numbers with commas and no trailing comma, so [A, B, C]
            // becomes "A,B,C" with a count of 3, and an empty list gives "" with a count of 0.
            for (int i = 0; i < order_sns.size(); i++) {
                sb.append(order_sns.get(i));
                if (i != order_sns.size() - 1) {
                    sb.append(",");
                }
            }

            ((ScanPresenter) presenter).verifyResult(sb.toString(), order_sns.size());
        } else {
            // Any other action just closes the dialog and resumes spotting so another code can be
            // scanned.
            LoadingDialogUtil.dismiss();
            mZBarView.startSpot();
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        LoadingDialogUtil.dismiss();
        // Only codes 30001 and -1 show the message passed in; every other code shows the generic
        // load-failure text.
        if (errCode == 30001 || errCode == -1) {
            ToastUtil.show(this, errMsg);
        } else {
            ToastUtil.show(this, R.string.s_load_failed);
        }
        mZBarView.startSpot();
    }

    @Override
    public void onScanFinished(boolean result, int orderNum) {
        LoadingDialogUtil.dismiss();
        if (result) {
            // With an orderNum of 2, the toast reads 关联成功2条订单.
            ToastUtil.show(this, String.format("关联成功%1$d条订单", orderNum));

            startActivity(new Intent(this, MyCsRecordListActivity.class));
        } else {
            ToastUtil.show(this, "订单绑定失败");
        }
        // The screen closes whether or not binding succeeded.
        finish();
    }

    @Override
    public void onScanError(int errCode, String errMsg) {
        LoadingDialogUtil.dismiss();

        ToastUtil.show(this, errMsg);

        finish();
    }

    public void onIgnoredPair(String order, String message) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent loginEvent) {
        // Spotting restarts on every login event, even when no code is waiting.
        mZBarView.startSpot();

        // 登录成功，判断是不是有要关联的订单
        String code = SpUtils.getInstance().getString("scan_code");

        if (!TextUtils.isEmpty(code)) {
            // The stored code is removed before the request, so a later LoginEvent cannot send the
            // same code again.
            SpUtils.getInstance().remove("scan_code");

            Uri uri = Uri.parse(code);
            String host = uri.getHost();
            // A stored code whose host no longer matches is silently dropped.
            if (Uri.parse(getString(R.string.api_base_url)).getHost().equals(host)) {
                LoadingDialogUtil.show(this);

                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("User-Agent", "d1xzapp");
                ((ScanPresenter) presenter).loadScanResult(code, headerMap);
            }
        }
    }
}
