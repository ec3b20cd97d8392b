package com.tx.app.txapp.data.alipay;

import java.util.Map;

/**
 * 支付宝支付结果回调（主线程）
 */
public interface AlipayCallback {

    /**
     * 支付成功（resultStatus 为 9000）
     */
    void onSuccess(String resultStatus, Map<String, String> result, String memo);

    /**
     * 支付失败或取消
     */
    void onFailure(String memo);
}
