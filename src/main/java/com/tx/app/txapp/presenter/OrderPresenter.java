/*
 * Backs the order binding screen by combining local storage with network calls. Pay records come
 * from LocalDataStore through TaskUtils tasks, scan results from a raw HttpUtils request, and
 * order, pay status and user data from ApiService and UserApi. Most methods end in one view
 * callback; saveUserInfo only deletes a record and reports nothing. The isClick flag is returned
 * unchanged in the scan callbacks and in the pay query error callback.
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
import com.tx.app.txapp.bean.PayBean;
import com.tx.app.txapp.bean.ScanData;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.app.txapp.data.OrderDataUtils;
import com.tx.loginmodule.api.UserApi;
import com.tx.loginmodule.bean.UserData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresenter extends BasePresenter<OrderBindContract.OrderBindView>
        implements OrderBindContract.Presenter {

    /**
     * Loads the most recent stored pay record in the background and passes whatever findLatestPay
     * returns to showPayBean.
     */
    public void loadPayInfo() {
        TaskUtils.execute(new ResultTask<Integer, PayBean>() {
            @Override
            public PayBean doInBackground(Integer integer) {
                return LocalDataStore.findLatestPay();
            }

            @Override
            public void onResult(PayBean payBean) {
                ((OrderBindContract.OrderBindView) view).showPayBean(payBean);
            }
        });
    }

    /**
     * Runs the HttpUtils request inside doInBackground and turns its byte result into a ScanData,
     * whose status decides the callback chosen in onResult.
     */
    public void loadScanData(final String url, final Map<String, String> params, final boolean isClick) {

        TaskUtils.execute(new ResultTask<Integer, ScanData>() {
            @Override
            public ScanData doInBackground(Integer integer) {
                ScanData scanData = null;
                byte[] result = HttpUtils.request(url, params);
                // A null response body skips parsing and leaves scanData null, which onResult
                // reports as error -1.
                if (result != null) {
                    try {
                        String r = new String(result, "utf-8");
                        LogUtils.debug("debug", "扫码的result:" + r);
                        JSONObject jsonObject = new JSONObject(r);
                        int status = jsonObject.getInt("status");
                        // Status 1 means success. The data object is mapped with Gson, and its
                        // status is set by hand because the status field sits one level above data
                        // in the reply.
                        if (status == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            scanData = gson.fromJson(data.toString(), ScanData.class);
                            scanData.setStatus(status);
                            // The nested data.data value is read separately. Only when it is an
                            // object are its order_sn strings copied in order into a new list; for
                            // example, a three-entry array gives three order numbers. Otherwise
                            // setOrder_sn is not called.
                            Object object = data.get("data");
                            if (object instanceof JSONObject) {
                                JSONArray jsonArray = ((JSONObject) object).getJSONArray("order_sn");
                                List<String> orderNos = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String orderNo = jsonArray.getString(i);
                                    orderNos.add(orderNo);
                                }
                                scanData.setOrder_sn(orderNos);
                            }
                        } else {
                            int errorCode = jsonObject.getInt("error_code");
                            String msg = jsonObject.getString("msg");
                            scanData = new ScanData();
                            scanData.setStatus(status);
                            scanData.setError_code(errorCode);
                            scanData.setMsg(msg);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        scanData = null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        scanData = null;
                    }
                }

                return scanData;
            }

            @Override
            public void onResult(ScanData scanData) {
                // Null means there was no readable reply (code -1), status 1 goes to
                // showScanResult, and anything else forwards the server's error code and message.
                if (scanData == null) {
                    ((OrderBindContract.OrderBindView) view).showScanError(-1, "数据加载失败", isClick);
                } else if (scanData.getStatus() == 1) {
                    ((OrderBindContract.OrderBindView) view).showScanResult(scanData, isClick);
                } else {
                    ((OrderBindContract.OrderBindView) view).showScanError(scanData.getError_code(), scanData.getMsg(), isClick);
                }
            }
        });
    }

    /**
     * Checks payment by calling ApiService.bindOrder with the order number; the reply text is read
     * as a boolean and passed, with payType, to showPayResult.
     */
    public void queryPayResult(String orderNo, int payType, boolean isClick) {
        addRequest(ApiService.bindOrder(orderNo, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Any reply other than the text true, ignoring case, becomes false rather than
                    // an error.
                    Boolean json = Boolean.valueOf(result);
                    ((OrderBindContract.OrderBindView) view).showPayResult(json, payType);
                } catch (Exception e) {
                    ((OrderBindContract.OrderBindView) view).showPayQueryError(-2, "数据出错了", isClick);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ((OrderBindContract.OrderBindView) view).showPayQueryError(code, msg, isClick);
            }
        }));
    }

    /**
     * Fetches one order and passes the reply to OrderDataUtils.parseOrderInfo, whose result goes
     * straight to showOrderInfo.
     */
    public void loadOrderDetail(String orderNo) {
        addRequest(ApiService.getUserOrder(orderNo, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {
                ((OrderBindContract.OrderBindView) view).showOrderInfo(OrderDataUtils.parseOrderInfo(result));
            }

            @Override
            public void onError(int code, String msg) {
                ((OrderBindContract.OrderBindView) view).showOrderError(code, msg);
            }
        }));
    }

    /**
     * Only deletes the stored pay record with the given pay number, through TaskUtils.runAction,
     * and notifies no view.
     */
    public void saveUserInfo(final String payNo) {
        TaskUtils.runAction(new Runnable() {
            @Override
            public void run() {
                LocalDataStore.deletePay(payNo);
            }
        });
    }

    /**
     * Maps the user record to UserData with Gson and reports it through showUserInfo; a reply that
     * is not a JSON object is only printed, and no callback runs.
     */
    public void loadUserInfo(String accessToken) {
        addRequest(UserApi.getUserInfo(25, accessToken, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    UserData userInfo = gson.fromJson(jsonObject.toString(), UserData.class);
                    ((OrderBindContract.OrderBindView) view).showUserInfo(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ((OrderBindContract.OrderBindView) view).showUserInfoError(code, msg);
            }
        }));
    }
}
