/*
 * Backs the bazi reading and order and payment screens. Network calls go through ApiService and
 * are registered with addRequest. Each callback parses its response with JSONObject, Gson or a
 * helper and reports to OrderContract2.View2 through methods specific to that request, so errors
 * from different requests reach different view methods. Local order and user records are read and
 * written through LocalDataStore on background tasks via TaskUtils or BackgroundExecutor, and the
 * results are handed to the view in onResult. loadBazi also posts a HomeData event on EventBus
 * before showing its result.
 */
package com.tx.app.txapp.presenter;

import android.text.TextUtils;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.data.BackgroundExecutor;
import com.google.gson.Gson;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.HomeData;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.OrderInfoSave;
import com.tx.app.txapp.bean.TxAccessBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.WxPayBean;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.app.txapp.data.OrderDataUtils;
import com.tx.app.txapp.enums.Gender;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaziOrderPresenter extends BasePresenter<OrderContract2.View2>
        implements OrderContract2.Presenter {
    public void loadBazi(User user, String date, boolean isLock) {
        // user.getTime() is in milliseconds and is sent in whole seconds; for example, 86400500
        // becomes 86400.
        long ctime = user.getTime() / 1000L;
        // sex starts as male, so any gender value other than 1 or 2 is sent as male.
        int sex = Gender.MALE.getType();
        if (user.getGender() == 1) {
            sex = Gender.MALE.getType();
        } else if (user.getGender() == 2) {
            sex = Gender.FEMALE.getType();
        }
        // today is always the device's current date as yyyy-MM-dd, no matter what date is passed
        // in.
        String today = DateUtil.format(new Date(), "yyyy-MM-dd");
        // An empty or null date is passed through unchanged; otherwise ",yunshiday" is appended,
        // so "year" becomes "year,yunshiday".
        String param = TextUtils.isEmpty(date) ? date : date + ",yunshiday";
        addRequest(ApiService.getBaziFortune(String.valueOf(ctime), String.valueOf(sex), today, param, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showError(code, msg);
            }

            @Override
            public void onSuccess(final String data) {
                LogUtils.log("", "isLock2:" + isLock);
                // Gson parsing runs on a background task, and the result comes back in onResult.
                TaskUtils.execute(new ResultTask<Integer, BaziJuheData>() {

                    @Override
                    public BaziJuheData doInBackground(Integer arg) {
                        BaziJuheData bazi = null;
                        try {
                            bazi = new Gson().fromJson(data, BaziJuheData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bazi;
                    }

                    @Override
                    public void onResult(BaziJuheData bazi) {
                        LogUtils.log("", "isLock3:" + isLock);
                        if (bazi == null) {
                            mView.showError(-1, "数据加载失败");
                            return;
                        }
                        // The event carries the daily fortune and the first entry of base.wx.d. It
                        // is posted before showBaziResult, so subscribers receive it before the
                        // view updates.
                        EventBus.getDefault().post(new HomeData(bazi.getYunshiday(),
                                bazi.getBase().getWx().getD().get(0)));
                        mView.showBaziResult(user, bazi, isLock);
                    }
                });
            }
        }));
    }

    /**
     * The network call builds an order for the buyer. orderId is passed back to the view unchanged
     * on success.
     */
    public void loadOrderDetail(String partner, int kind, String timestamp, int uid, final int orderId) {
        addRequest(ApiService.createOrderWithBuyer(partner, kind, timestamp, uid,
                orderId, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showPayError(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // Parsing into a JSONObject first rejects any body that is not a JSON object
                    // and sends showPayError with code -1. The re-serialized text is what Gson
                    // parses and what the view receives.
                    JSONObject json = new JSONObject(data);
                    String content = json.toString();
                    OrderInfoDetail orderInfoDetail
                            = new Gson().fromJson(content, OrderInfoDetail.class);
                    mView.showOrderDetailText(orderInfoDetail, content, orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showPayError(-1, "");
                }
            }
        }));
    }

    /**
     * size, isRefresh and index are not sent to the server. They are echoed to the view: size and
     * index on error, size and isRefresh on success.
     */
    public void loadOrder(String orderId, final int size, final boolean isRefresh, final int index) {
        addRequest(ApiService.getUserOrder(orderId, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showOrderStatus(code, msg, size, index);
            }

            @Override
            public void onSuccess(String data) {
                // Parsing is delegated to OrderDataUtils on the callback thread, with no exception
                // handling here.
                OrderInfoDetail orderInfoDetail = OrderDataUtils.parseOrderInfo(data);
                mView.showOrderDetail(orderInfoDetail, size, isRefresh);
            }
        }));
    }

    /**
     * Both network errors and a body that is not a JSON array go to showCancelError. tag and
     * orderInfoDetail pass through to showCsItems unchanged.
     */
    public void loadCsItems(
            final String type, final String id, final String tag, final OrderInfoDetail orderInfoDetail) {
        addRequest(ApiService.getDataBlocksByLimit(String.valueOf(type), String.valueOf(id),
                new ResultCallback<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showCancelError(code, msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            ArrayList<BaseCSItem> baseCSItemList
                                    = JsonUtils.parseList(jsonArray, BaseCSItem.class);

                            mView.showCsItems(baseCSItemList, tag, orderInfoDetail);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.showCancelError(-1, "");
                        }
                    }
                }));
    }

    public void requestWxPay(String orderId, String userId, int amount, String devOrderId, float isUse, float payChannel, String flag) {
        addRequest(ApiService.launchPayment(orderId, userId, amount, devOrderId, isUse, payChannel, flag, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showRefundError(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // A body without a payinfo object, or one that is not a JSON object, raises
                    // JSONException. The catch below then hands the raw body to showOrderId.
                    JSONObject json = new JSONObject(data);


                    JSONObject payInfo = json.getJSONObject("payinfo");
                    String text = payInfo.toString();

                    WxPayBean payBean = new Gson().fromJson(text, WxPayBean.class);
                    mView.showWxPay(payBean);
                } catch (JSONException e) {
                    mView.showOrderId(data);
                }
            }
        }));
    }

    /**
     * isWx is not sent; it is passed back so the view knows which path asked, on both success and
     * error.
     */
    public void loadTxAccess(int uid, final boolean isWx) {
        addRequest(ApiService.checkTxAccess(uid, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showPayResult(code, msg, isWx);
            }

            @Override
            public void onSuccess(String data) {
                TxAccessBean accessBean = new Gson().fromJson(data, TxAccessBean.class);
                mView.showAccess(accessBean, isWx);
            }
        }));
    }

    /**
     * The save runs off the main thread. The record LocalDataStore returns goes to the view
     * together with currentOrderInfo, which is passed through unchanged.
     */
    public void saveOrderInfo(final OrderInfoSave orderInfoSave, final OrderInfoDetail currentOrderInfo) {
        TaskUtils.execute(new ResultTask<Integer, OrderInfoSave>() {

            @Override
            public OrderInfoSave doInBackground(Integer arg) {
                return LocalDataStore.saveOrUpdateOrderInfo(orderInfoSave);
            }

            @Override
            public void onResult(OrderInfoSave orderInfoSave) {
                mView.showOrderSaved(orderInfoSave, currentOrderInfo);
            }
        });
    }

    public void deleteOrder(final OrderInfoDetail orderInfoDetail) {
        TaskUtils.execute(new ResultTask<Integer, OrderInfoDetail>() {

            @Override
            public OrderInfoDetail doInBackground(Integer arg) {
                // A local order record is keyed by the order's uid, tx_uid and servers_id, all
                // read from the nested order_info.
                LocalDataStore.deleteOrderInfo(orderInfoDetail.getOrder_info().getUid(),
                        orderInfoDetail.getOrder_info().getOrderInfo().getTx_uid(),
                        orderInfoDetail.getOrder_info().getOrderInfo().getServers_id());
                return null;
            }

            @Override
            public void onResult(OrderInfoDetail orderInfoDetail) {
                mView.showOrderInfo(orderInfoDetail);
            }
        });
    }

    public void loadSavedOrder(final int userId, final int txUid, final int serverId) {
        TaskUtils.execute(new ResultTask<Integer, OrderInfoSave>() {

            @Override
            public OrderInfoSave doInBackground(Integer arg) {
                // serverId is looked up as a string but passed to the view as the original int.
                return LocalDataStore.findOrderInfo(userId, txUid, String.valueOf(serverId));
            }

            @Override
            public void onResult(OrderInfoSave orderInfoSave) {
                mView.showSavedOrder(orderInfoSave, serverId);
            }
        });
    }

    /**
     * Runs on BackgroundExecutor with no result and no view callback, so the caller is not told
     * when the update finishes.
     */
    public void updateOrderStatus(final int type, final String id) {
        BackgroundExecutor.execute2(new Runnable() {

            @Override
            public void run() {
                LocalDataStore.updateUserFlags(id, type, 1, 1);
            }
        });
    }

    public void loadSelectedUser(final int userId) {
        TaskUtils.execute(new ResultTask<Integer, User>() {

            @Override
            public User doInBackground(Integer arg) {
                // Records stored under userId come first.
                List<User> users = LocalDataStore.findUsersByUid(userId);
                if (userId == 0) {
                    // For userId 0, records without a uid are appended after those stored under
                    // uid 0, so they are searched last.
                    users.addAll(LocalDataStore.findUsersWithoutUid());
                }
                // Returns the first selected user in list order, or null if none is selected, and
                // the view receives that null.
                for (User user : users) {
                    if (user.isSelected()) {
                        return user;
                    }
                }
                return null;
            }

            @Override
            public void onResult(User user) {
                mView.showUser(user);
            }
        });
    }
}
