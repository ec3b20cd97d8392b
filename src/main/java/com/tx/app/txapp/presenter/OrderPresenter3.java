package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.google.gson.Gson;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.TeacherDetailData;
import com.tx.app.txapp.bean.WxPayBean;
import com.tx.app.txapp.data.OrderDataUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches service items, creates orders, starts payment, looks up the order's teacher and
 * refreshes order status.
 */
public class OrderPresenter3 extends BasePresenter<OrderContract3.OrderView> implements OrderContract3.OrderPresenterApi {

    public void loadServiceItems(String bizChannel, String requestNum) {

        // Both arguments are already strings, so String.valueOf changes nothing, except that null
        // becomes "null".
        addSubscription(ApiService.getDataBlocksByLimit(String.valueOf(bizChannel), String.valueOf(requestNum), new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String info) {
                        try {
                            // The body must be a JSON array; otherwise the view gets a list error
                            // with code -1.
                            JSONArray array = new JSONArray(info);
                            ArrayList<BaseCSItem> items = JsonUtils.parseArray(array, BaseCSItem.class);
                            view.showServiceItems(items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showListError(-1, "数据出错了");
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.showListError(code, error);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Calls ApiService.createOrder; the parsed response is shown as the order detail.
     */
    public void loadOrderDetail(int teacherId, int customerType,int addId) {

        addSubscription(ApiService.createOrder(teacherId, customerType,addId, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                OrderInfoDetail orderInfoDetail = new Gson().fromJson(info, OrderInfoDetail.class);
                view.showOrderDetail(orderInfoDetail);
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showOrderError(code, errorMessage);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    public void createWxOrder(String orderSn, String tradeType, int device, String iid, float totalFee, float discountedFee, String subject) {

        addSubscription(ApiService.launchPayment(orderSn, tradeType, device, iid, totalFee, discountedFee, subject, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject obj = new JSONObject(info);
                    // Payment fields are read from the "payinfo" object. If the body is not a JSON
                    // object or lacks it, the raw body goes to showRawPayResponse.
                    obj = obj.getJSONObject("payinfo");
                    WxPayBean wxPayBean = new Gson().fromJson(obj.toString(), WxPayBean.class);
                    view.showWxPayInfo(wxPayBean);
                } catch (JSONException e) {
                    view.showRawPayResponse(info);
                }
            }

            @Override
            public void onError(int code, String error) {
                view.showLoadError(code, error);
            }

            @Override
            public void onComplete() {
            }

        }));
    }

    public void loadTeacherForOrder(int teacherId) {

        // Same endpoint as the teacher detail screen, but results go to the order-specific
        // callbacks.
        addSubscription(ApiService.getDashi(teacherId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String info) {
                TeacherDetailData teacherDetailData = new Gson().fromJson(info, TeacherDetailData.class);
                view.showOrderTeacher(teacherDetailData);
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showTeacherError(code, errorMessage);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * paySuccess is not used in the request; it is passed unchanged to the view with the parsed
     * order.
     */
    public void loadOrderStatus(String orderSn, final int paySuccess) {

        addSubscription(ApiService.getUserOrder(orderSn, new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String info) {
                        OrderInfoDetail orderInfoDetail = OrderDataUtils.parseOrderInfo(info);
                        view.showOrderDetailWithStatus(orderInfoDetail, paySuccess);
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        view.showUpdateError(code, errorMessage);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
