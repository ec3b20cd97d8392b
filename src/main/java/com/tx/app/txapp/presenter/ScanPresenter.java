/*
 * Turns a scanned URL into a ScanData result, and separately binds an order code through
 * ApiService.bindOrder. loadScanResult makes a raw HTTP request with the given parameters in a
 * ResultTask, decodes the body as UTF-8 JSON and builds ScanData in doInBackground. onResult then
 * routes the result to showScanResult or onError. verifyResult returns the caller's type with the
 * bind outcome.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.HttpUtils;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.google.gson.Gson;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.ScanData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描界面的presenter
 */

public class ScanPresenter extends BasePresenter<ScanContract.View2> implements ScanContract.Presenter {

    @Override
    public void loadScanResult(final String url, final Map<String, String> params) {
        TaskUtils.execute(new ResultTask<Integer, ScanData>() {
            @Override
            public ScanData doInBackground(Integer integer) {
                // A null byte array ends the task with null, which onResult reports as error -1.
                byte[] bytes = HttpUtils.request(url, params);
                if (bytes == null) {
                    return null;
                }
                ScanData data = null;
                try {
                    String result = new String(bytes, "utf-8");
                    LogUtils.log("dh", "扫码的result:" + result);
                    JSONObject obj = new JSONObject(result);
                    // A missing status, or any other JSON error below, makes the whole result
                    // null, so the view gets -1 with the generic load-failure message.
                    int status = obj.getInt("status");
                    if (status == 1) {
                        JSONObject objData = obj.getJSONObject("data");
                        // Gson sees only the inner data object, so status is copied in from the
                        // top level for onResult to test.
                        data = new Gson().fromJson(objData.toString(), ScanData.class);
                        data.setStatus(status);
                        Object temp;
                        // The nested data entry must exist, or get throws and the whole result
                        // becomes null. When it is an object, its order_sn array is copied element
                        // by element as strings into the order number list: ["A1","B2"] gives a
                        // two-item list.
                        if ((temp = objData.get("data")) instanceof JSONObject) {
                            JSONObject dataData = (JSONObject) temp;
                            JSONArray arrayOrderSn = dataData.getJSONArray("order_sn");
                            List<String> orderSnList = new ArrayList<>();
                            for (int i = 0; i < arrayOrderSn.length(); i++) {
                                orderSnList.add(arrayOrderSn.getString(i));
                            }
                            data.setOrder_sn(orderSnList);
                        }
                    } else {
                        // Any status other than 1 requires error_code and msg. For example, status
                        // 0, error_code 5 and msg "x" end as onError(5, "x").
                        int errorCode = obj.getInt("error_code");
                        String msg = obj.getString("msg");
                        data = new ScanData();
                        data.setStatus(status);
                        data.setError_code(errorCode);
                        data.setMsg(msg);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    data = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                    data = null;
                }
                return data;
            }

            @Override
            public void onResult(ScanData data) {
                if (data == null) {
                    mView.onError(-1, "数据加载失败");
                } else {
                    int status = data.getStatus();
                    if (status == 1) {
                        mView.showScanResult(data);
                    } else {
                        mView.onError(data.getError_code(), data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void verifyResult(String orderCode, final int type) {
        addSubscription(ApiService.bindOrder(orderCode, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Boolean.valueOf is true only for "true" in any letter case. "1" or "ok"
                    // gives false, which is still delivered as a finished scan.
                    Boolean result = Boolean.valueOf(response);
                    mView.onScanFinished(result, type);
                } catch (Exception e) {
                    mView.onScanError(-2, "数据出错了");
                }
            }

            @Override
            public void onError(int code, String error) {
                mView.onScanError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
