/*
 * Moves locally stored data to the server in two independent flows, each echoing the caller's
 * dataType back to the view. upgradeUserData reads users without a uid from LocalDataStore and
 * uploads them. It then writes the server ids and the session uid back onto each local row before
 * reporting completion. syncOrders joins every local order_sn into one comma-separated string,
 * sends it, and deletes the local orders when the server answers true. Both flows do their local
 * database work inside TaskUtils tasks, and both report empty input as success without a network
 * call. Progress is written to the log and appended to a file.
 */
package com.tx.app.txapp.presenter;

import android.text.TextUtils;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.MyApplication;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.OrderMaster;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.loginmodule.session.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * DataUpgradePresenter 同步更新数据接口
 *
 */

public class DataUpgradePresenter extends BasePresenter<DataUpgradeContract.DataUpgradeView> implements DataUpgradeContract.DataUpgradePresenterApi {

    /**
     * 上传旧版本user数据
     */
    public void upgradeUserData(final int dataType) {
        // The query runs first in a ResultTask, and the network call starts only from onResult,
        // once the list is known.
        TaskUtils.execute(new ResultTask<Integer, List<User>>() {
            @Override
            public List<User> doInBackground(Integer integer) {
                return LocalDataStore.findUsersWithoutUid();     //获取本地未绑定客户信息
            }

            @Override
            public void onResult(final List<User> result) {
                LogUtils.log("dh", "检测到旧版本用户数据，需要上传的user列表：" + result.toString());
                LogUtils.logToFile(MyApplication.getAppContext(), "DataUpgradePrestener uploadUser 检测到旧版本用户数据，需要上传的user列表：" + result.toString(), "test1234.txt", true);

                // An empty list skips the upload and reports completion at once, so the view gets
                // the same onUploadComplete either way.
                if (result.size() == 0) {
                    view.onUploadComplete(dataType);
                } else {
                    Subscription subscription = ApiService.mergeUserData(result, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(final String result) {
                            LogUtils.log("dh", "旧版本升级，上传user列表成功：" + result);
                            LogUtils.logToFile(MyApplication.getAppContext(), "DataUpgradePrestener uploadUser 旧版本升级，上传user列表成功：：" + result, "test1234.txt", true);

                            TaskUtils.execute(new ResultTask<Integer, User>() {
                                @Override
                                public User doInBackground(Integer integer) {
                                    try {
                                        // The success body is read as a JSON object mapping each
                                        // local user id to its server id. For example,
                                        // {"12":"9034"} updates local user 12 with serverUserId
                                        // 9034.
                                        JSONObject object = new JSONObject(result);
                                        JSONArray names = object.names();
                                        // The uid is read once from the current UserSession, so
                                        // every uploaded user is bound to whoever is logged in
                                        // when the response arrives.
                                        int uid = UserSession.getInstance().getUserData().getUid();
                                        for (int i = 0; i < names.length(); i++) {
                                            String localId = names.getString(i);
                                            String serverId = object.getString(localId);

                                            Map<String, String> map = new HashMap<>();
                                            LogUtils.log("dh","上传user列表成功 保存到本地 uid："+uid);
                                            map.put("uid", String.valueOf(uid));
                                            map.put("serverUserId", serverId);
                                            map.put("extra", "1");
                                            // Each matching local row is updated through a map of
                                            // column names to values: uid, serverUserId, and extra
                                            // set to 1.
                                            LocalDataStore.updateUnboundUserWithMap(localId, map);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // No User is produced; this task exists only to run the row
                                    // updates before onResult.
                                    return null;
                                }

                                @Override
                                public void onResult(User user) {
                                    // Completion is reported only after the write-back task has
                                    // run, not when the upload reply first arrives.
                                    view.onUploadComplete(dataType);
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String error) {
                            view.onUploadError(code, error, dataType);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                    addSubscription(subscription);
                }
            }
        });
    }


    /**
     * 同步旧版本order数据
     */
    public void syncOrders(final int dataType) {
        TaskUtils.execute(new ResultTask<Integer, String>() {

            @Override
            public String doInBackground(Integer integer) {

                List<OrderMaster> orders = LocalDataStore.findAllOrders();      //获取本地订单order_sn列表
                StringBuilder sb = new StringBuilder();
                for (OrderMaster order : orders) {
                    sb.append(order.getOrder_sn()).append(",");
                }
                String result = sb.toString();
                // Trims the trailing comma left by the loop. For example, orders A1 and B2 give
                // "A1,B2," and then "A1,B2"; with no orders the result is an empty string.
                if (result.endsWith(",")) {
                    result = result.substring(0, result.length() - 1);
                }
                return result;
            }

            @Override
            public void onResult(String result) {

                LogUtils.logToFile(MyApplication.getAppContext(),"DataUpgradePrestener syncuid 同步订单："+result,"test1234.txt",true);
                // An empty string means there are no local orders, which counts as a successful
                // sync with no request.
                if (TextUtils.isEmpty(result)) {
                    view.onSyncComplete(true, dataType);
                } else {
                    ApiService.updateUserDataIndex(result, new ResultCallback<String>() {

                        @Override
                        public void onSuccess(String info) {
                            LogUtils.logToFile(MyApplication.getAppContext(),"DataUpgradePrestener syncuid 同步订单结果："+info,"test1234.txt",true);
                            try {
                                // Only the text true, in any case, counts as true. Any other body
                                // becomes a false result, which leaves the local orders in place
                                // but still reaches onSyncComplete.
                                final boolean result = Boolean.valueOf(info);
                                if (result) {
                                    // The delete is handed to TaskUtils.runAction, and
                                    // onSyncComplete is called right after, without waiting on it.
                                    TaskUtils.runAction(new Runnable() {

                                        @Override
                                        public void run() {
                                            LocalDataStore.deleteAllOrders();
                                        }
                                    });
                                }
                                view.onSyncComplete(result, dataType);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            view.onSyncError(code, error, dataType);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        });
    }
}
