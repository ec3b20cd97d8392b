/*
 * Serves the profile screen. It fetches user info and record pages over the network, loads a list
 * of BaseCSItem blocks with an optional local cache, and stores or reads a signature through
 * LocalDataStore. Network calls go through addRequest. Decoding and storage run in TaskUtils
 * ResultTask or BackgroundExecutor jobs, and a ResultTask's onResult step calls the
 * RecordContract.View2 view. The block list links the parts: fetchCsItems writes the raw reply to
 * LocalDataStore, and loadBanner reads that saved text back on its cached path.
 */
package com.tx.app.txapp.presenter;

import android.text.TextUtils;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.data.BackgroundExecutor;
import com.google.gson.Gson;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.CsRecordBean;
import com.tx.app.txapp.bean.SignatureBean;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.loginmodule.api.UserApi;
import com.tx.loginmodule.bean.UserData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePresenter extends BasePresenter<RecordContract.View2> implements RecordContract.Presenter {

    public void getUserInfo(String accessToken, final boolean forScan) {
        // The user JSON is mapped onto UserData, and forScan is passed back unchanged with it.
        // Text that is not a JSON object only prints a stack trace.
        addRequest(UserApi.getUserInfo(25, accessToken, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Gson gson = new Gson();
                    UserData user = gson.fromJson(jsonObject.toString(), UserData.class);
                    view.showUser(user, forScan);
                } catch (JSONException e1) {
                    e1.printStackTrace();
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

    public void loadBanner(final String dataid, final String csID, boolean withCache) {
        // When withCache is false, only the network is asked. Otherwise the saved text is parsed
        // in doInBackground and shown in onResult if it holds at least one item. fetchCsItems runs
        // afterwards in every case, so the view can get showItems twice: the cached list first,
        // then the fresh one.
        if (!withCache) {
            fetchCsItems(dataid, csID);
        } else {
            //先显示本地缓存，再从网络刷新
            TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                @Override
                public ArrayList<BaseCSItem> doInBackground(Integer s) {
                    ArrayList<BaseCSItem> cs = null;
                    String csString = LocalDataStore.getMyBid();
                    // A missing or empty cache, or cached text that is not a JSON array, leaves cs
                    // null, and onResult then skips the cached display.
                    if (!TextUtils.isEmpty(csString)) {
                        try {
                            JSONArray jsonArray = new JSONArray(csString);
                            cs = JsonUtils.parseList(jsonArray, BaseCSItem.class);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    return cs;
                }

                @Override
                public void onResult(ArrayList<BaseCSItem> object) {
                    if (null != object && object.size() > 0)
                        view.showItems(object);
                    fetchCsItems(dataid, csID);
                }

            });
        }
    }

    private void fetchCsItems(String dataid, String uid) {
        addRequest(ApiService.getDataBlocks(dataid, uid, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                    @Override
                    public ArrayList<BaseCSItem> doInBackground(Integer s) {
                        ArrayList<BaseCSItem> cs = null;
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            cs = JsonUtils.parseList(jsonArray, BaseCSItem.class);
                            // Saving comes after parseList, so only replies that parsed as a JSON
                            // array are written to the cache.
                            LocalDataStore.saveMyBid(data);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        return cs;
                    }

                    @Override
                    public void onResult(ArrayList<BaseCSItem> cs) {
                        // A failed parse yields null, which is replaced by an empty list so that
                        // the view always receives a list.
                        if (null == cs) {
                            view.showItems(new ArrayList<BaseCSItem>());
                        } else {
                            view.showItems(cs);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onComplete() {

            }
        }));

    }


    public void getCsRecord(int status, int page) {
        // Same request as PaymentPresenter.loadCsRecord, except that 0 is passed as the first
        // argument. Parse failures report code -1 through showRecordError.
        addRequest(ApiService.getMyFfsm(0, status, page, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Gson gson = new Gson();
                    CsRecordBean csRecordBean = gson.fromJson(jsonObject.toString(), CsRecordBean.class);
                    view.showRecord(csRecordBean);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    view.showRecordError(-1, "数据出错了");
                }

            }

            @Override
            public void onError(int code, String msg) {
                view.showRecordError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }


    public void saveSignature(final String signature, final int uid) {
        // The signature is bound to the user id in a SignatureBean and handed to
        // BackgroundExecutor.execute2 for writing. Nothing is reported to the view afterwards.
        BackgroundExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                SignatureBean bean = new SignatureBean();
                bean.setSignature(signature);
                bean.setUid(uid);
                LocalDataStore.saveSignature(bean);
            }
        });
    }

    public void getSignature(final int userId) {
        // The stored signature for userId is looked up in doInBackground and delivered to
        // view.showResult as returned, with no further check.
        TaskUtils.execute(new ResultTask<Integer, String>() {
            @Override
            public String doInBackground(Integer v) {
                return LocalDataStore.findSignature(userId);
            }

            @Override
            public void onResult(String s) {
                view.showResult(s);
            }
        });
    }
}
