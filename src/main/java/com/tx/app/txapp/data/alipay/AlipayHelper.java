package com.tx.app.txapp.data.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tx.app.txapp.data.BackgroundExecutor;

import java.util.Map;

/**
 * 支付宝支付：在后台线程调起支付，结果回到主线程
 */
public class AlipayHelper {

    private static final String STATUS_SUCCESS = "9000";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param orderInfo 服务端返回的支付宝订单串
     */
    public void pay(final Activity activity, final String orderInfo, final AlipayCallback callback) {
        BackgroundExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        String resultStatus = result == null ? null : result.get("resultStatus");
                        String memo = result == null ? null : result.get("memo");
                        if (TextUtils.equals(resultStatus, STATUS_SUCCESS)) {
                            callback.onSuccess(resultStatus, result, memo);
                        } else {
                            callback.onFailure(memo);
                        }
                    }
                });
            }
        });
    }
}
