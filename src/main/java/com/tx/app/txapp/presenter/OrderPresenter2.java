package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.google.gson.Gson;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.OrderMaster;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.WxPayBean;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.app.txapp.data.OrderDataUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresenter2 extends BasePresenter<OrderContract.View2> implements OrderContract.Presenter {

    /**
     * Starts a payment. The first seven arguments go to launchPayment in order; type is not sent
     * and only travels back to the view.
     */
    public void requestWxPay(String recordString, String type2, int pay2, String orderNo, float all_price, float actually_price, String custom_json, String type) {

        addRequest(ApiService.launchPayment(recordString, type2, pay2, orderNo, all_price, actually_price, custom_json, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A body without a "payinfo" object throws here, and the raw body then goes to
                    // showResult instead of showWxPay.
                    JSONObject wxpayinfo = jsonObject.getJSONObject("payinfo");
                    Gson gson = new Gson();
                    // payinfo is turned back into text so Gson can map it onto WxPayBean.
                    WxPayBean wxPayBean = gson.fromJson(wxpayinfo.toString(), WxPayBean.class);
                    view.showWxPay(wxPayBean, type);
                } catch (JSONException e) {
                    view.showResult(data, type);
                }

            }

            @Override
            public void onError(int code, String msg) {
                view.onWxPayError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }


    /**
     * Sends the user's profile, then stores the user locally as the selected one; the local step
     * runs whether the request succeeds or fails.
     */
    public void updateUser(User user, String type) {
        // Calendar.getInstance uses the device time zone, so the same millis format differently by
        // zone: 0 becomes "1970-01-01 00:00" in UTC and "1970-01-01 08:00" in UTC+8.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(user.getTime());
        Date time = calendar.getTime();
        String st = DateUtil.format(time, "yyyy-MM-dd HH:mm");
        addRequest(ApiService.addUserData(user.getUsername(), st, user.getGender(),
                user.getHomeplace(), user.getDomicile(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        //保存全局变量
                        TaskUtils.execute(new ResultTask<Integer, User>() {
                            @Override
                            public User doInBackground(Integer d) {
                                // Clear runs before the save so it cannot undo the flag set on
                                // this user.
                                LocalDataStore.clearSelectedUsers();
                                user.setSelected(true);
                                LocalDataStore.saveOrUpdateUser(user);
                                return user;
                            }

                            @Override
                            public void onResult(User v) {
                                // The view gets the same user object that was passed in, now
                                // marked selected.
                                view.showUser(v, type);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        // Same local save as on success, so a failed upload still updates the
                        // local selection.
                        TaskUtils.execute(new ResultTask<Integer, User>() {
                            @Override
                            public User doInBackground(Integer s) {
                                LocalDataStore.clearSelectedUsers();
                                user.setSelected(true);
                                LocalDataStore.saveOrUpdateUser(user);
                                return user;
                            }

                            @Override
                            public void onResult(User v) {
                                view.showUser(v, type);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Loads one page of orders; page, listType, size and status go to the server unchanged.
     */
    public void loadOrderList(int page, int listType, int size, int status) {
        addRequest(ApiService.getUserOrderList(page, listType, size, status,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(final String data) {
                        TaskUtils.execute((new ResultTask<Integer, List<OrderMaster>>() {
                            @Override
                            public List<OrderMaster> doInBackground(Integer integer) {
                                // Starts empty so a body that is not a JSON array yields an empty
                                // list, never null, in showOrders.
                                ArrayList<OrderMaster> list = new ArrayList<OrderMaster>();
                                try {
                                    JSONArray jsonArray = new JSONArray(data);
                                    list = JsonUtils.parseList(jsonArray, OrderMaster.class);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                return list;
                            }

                            @Override
                            public void onResult(List<OrderMaster> t) {
                                view.showOrders(t);
                            }
                        }));
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        view.onFailure(code, msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Calls deleteOperateOrder with the order's order_sn. On success the view gets the caller's
     * order back; the response body is not read.
     */
    public void confirmOrder(final OrderMaster order, final boolean refresh) {
        addRequest(ApiService.deleteOperateOrder(order.getOrder_sn(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(final String data) {
                        view.showOrder(order);
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        view.onDetailError(code, msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * payType and refresh are not sent; they are handed back to showOrderDetail with the parsed
     * result. Failures go to onListError.
     */
    public void loadOrderDetailById(String roId, final int payType, final boolean refresh) {
        addRequest(ApiService.getUserOrder(roId, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                view.showOrderDetail(OrderDataUtils.parseOrderInfo(data), payType, refresh);
            }

            @Override
            public void onError(int code, final String msg) {
                view.onListError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }



    /**
     * Loads data blocks for an order and returns them with orderInfo unchanged.
     */
    public void loadCsItemsOf(String dataid, String uid, final OrderInfoDetail orderInfo) {
        // String.valueOf turns a null id into the text "null" before it is sent.
        addRequest(ApiService.getDataBlocksByLimit(String.valueOf(dataid), String.valueOf(uid), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<BaseCSItem> cs = JsonUtils.parseList(jsonArray, BaseCSItem.class);
                    view.showCsItems(cs, orderInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // -1 marks a body that was not a JSON array, kept apart from server error
                    // codes.
                    view.onPayError(-1, "数据出错了");
                }

            }

            @Override
            public void onError(int code, String msg) {
                view.onPayError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));

    }
}
