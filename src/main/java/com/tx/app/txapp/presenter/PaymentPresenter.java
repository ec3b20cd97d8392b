/*
 * Drives the payment screen. Each method issues one ApiService request through addRequest, decodes
 * the string reply with org.json and Gson, and hands the result to one PayContract.View2 callback.
 * Each request sends its failures to its own view error callback. Local problems use negative
 * codes: -1 for unparseable data, and -2 and -3 in the status check. The methods share no fields,
 * so they can be called in any order.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.google.gson.Gson;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.CsRecordBean;
import com.tx.app.txapp.bean.FFSMOrderInfoDetail;
import com.tx.app.txapp.bean.PayInfo;
import com.tx.app.txapp.bean.WxPayBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter extends BasePresenter<PayContract.View2> implements PayContract.Presenter {
    public void loadCsRecord(int status, int page) {
        // getMyFfsm gets 1 as its first argument here, while ProfilePresenter.getCsRecord passes
        // 0; the reply is handled the same way in both.
        addRequest(ApiService.getMyFfsm(1, status, page, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Parsing into a JSONObject first rejects text that is not a JSON object; that
                    // text lands in the catch and reports code -1. Gson then maps the object's
                    // text onto CsRecordBean.
                    JSONObject jsonObject = new JSONObject(data);
                    Gson gson = new Gson();
                    CsRecordBean csRecordBean = gson.fromJson(jsonObject.toString(), CsRecordBean.class);
                    view.showRecord(csRecordBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(-1, "数据出错了");
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.showError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void loadPayInfo(String orderNo) {
        addRequest(ApiService.getPayInfo(orderNo, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                PayInfo payInfo = gson.fromJson(data, PayInfo.class);
                view.showPayInfo(payInfo);
            }

            @Override
            public void onError(int code, String msg) {
                view.showCancelError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void loadOrderDetail(String orderNo, int payType) {
        addRequest(ApiService.getFfsmOrderInfo(orderNo, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {

                Gson gson = new Gson();
                FFSMOrderInfoDetail detail = gson.fromJson(data, FFSMOrderInfoDetail.class);
                // payType is not sent with the request; it is passed back unchanged alongside the
                // parsed detail.
                view.showOrderDetail(detail, payType);
            }

            @Override
            public void onError(int code, String msg) {
                view.showAlipayError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));

    }



    public void loadCsItems(String dataid, String csID, PayInfo payInfo) {
        addRequest(ApiService.getDataBlocksByLimit(String.valueOf(dataid), String.valueOf(csID), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The reply must be a JSON array, and its elements become BaseCSItem objects;
                    // the caller's payInfo is passed through untouched with them. If the text is
                    // not an array, code -1 goes to showWxError.
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<BaseCSItem> cs = JsonUtils.parseList(jsonArray, BaseCSItem.class);
                    view.showItemsWithPay(cs, payInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showWxError(-1, "数据出错了");
                }

            }

            @Override
            public void onError(int code, String msg) {
                view.showWxError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));

    }


    public void checkStatus(String dataid) {
        addRequest(ApiService.deleteFfsmUser(dataid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Boolean.valueOf gives true only for "true" in any letter case. In that case
                    // the view gets the same dataid back through showPayUrl; any other reply
                    // reports -3.
                    boolean da = Boolean.valueOf(data);
                    if (da) {
                        view.showPayUrl(dataid);
                    } else {
                        view.showCheckError(-3, "数据加载失败");
                    }
                } catch (Exception e) {
                    // An exception thrown while handling the reply is reported as code -2 with the
                    // exception's message.
                    view.showCheckError(-2, e.getMessage());
                }

            }

            @Override
            public void onError(int code, String s) {
                view.showCheckError(code, s);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void requestWxPay(String dataid, String uid, int sign, String name, float price, float i, String jf, String type) {
        addRequest(ApiService.launchPayment(dataid, uid, sign, name, price, i, jf, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A reply like {"payinfo":{...}} becomes a WxPayBean for showWxPay. If the
                    // text is not JSON or has no payinfo object, the JSONException branch hands
                    // the raw reply and the caller's type to showPayResult instead.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject wxpayinfo = jsonObject.getJSONObject("payinfo");
                    Gson gson = new Gson();
                    WxPayBean wxPayBean = gson.fromJson(wxpayinfo.toString(), WxPayBean.class);
                    view.showWxPay(wxPayBean);
                } catch (JSONException e) {
                    view.showPayResult(data, type);
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.showRefundError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
