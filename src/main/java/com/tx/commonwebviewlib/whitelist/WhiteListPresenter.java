/*
 * Supplies a web view with its allowed-domain list and answers JS bridge requests for user info.
 * checkWhiteList first reads the local cache in a background task. It uses the first cached row if
 * that row is under an hour old; otherwise it calls fetchWhiteList. Both paths end in
 * applyWhiteList, which parses the JSON, hands the list to the view and, for network results,
 * stores the JSON with a fresh timestamp. Every request's Subscription is passed to
 * addSubscription.
 */
package com.tx.commonwebviewlib.whitelist;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.HttpClient;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.tx.commonwebviewlib.bean.WebWhiteListData;
import com.tx.loginmodule.api.UserApi;
import com.tx.loginmodule.bean.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import rx.Subscription;

public class WhiteListPresenter extends BasePresenter<WhiteListContract.View2> implements WhiteListContract.Presenter<WhiteListContract.View2> {

    /**
     * 加载用户信息
     *
     * @param token
     * @param jsCallback
     * @param callbackId
     */
    public void loadUserInfo(String token, int appId, final CallBackFunction jsCallback, final String callbackId) {
        // The callback, the JS bridge callback and callbackId all go back to the view, so it can
        // reply to the exact page request that asked for user info.
        Subscription subscription = UserApi.getUserInfo(appId, token, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Parsing into a JSONObject first means a body that is not a JSON object
                    // throws JSONException here; the stack trace is printed and the view gets no
                    // call.
                    JSONObject dataObj = new JSONObject(result);
                    UserData userData = new Gson().fromJson(dataObj.toString(), UserData.class);
                    WhiteListPresenter.this.view.showUserInfo(userData, jsCallback, callbackId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Network failures go to showErrorAndRetry with the bridge callback, not to
                // showError, so the view can still reach the page.
                WhiteListPresenter.this.view.showErrorAndRetry(errorCode, message ,jsCallback, callbackId);
            }

            @Override
            public void onComplete() {

            }
        });
        addSubscription(subscription);
    }

    public void checkWhiteList() {
        Subscription subscription = TaskUtils.execute(new ResultTask<Integer, List<WebWhiteListData>>() {
            @Override
            public List<WebWhiteListData> doInBackground(Integer integer) {
                return DataSupport.findAll(WebWhiteListData.class);
            }

            @Override
            public void onResult(List<WebWhiteListData> cachedList) {
                // An empty table means nothing has been cached yet, so the list has to come from
                // the network.
                if (cachedList.size() == 0) {
                    //说明没有过缓存呢,需要重新开启网络请求
                    fetchWhiteList();
                } else {
                    WebWhiteListData data = cachedList.get(0);
                    // The cache lasts one hour (3,600,000 ms). For example, a row saved 30 minutes
                    // ago gives 1,800,000, which is under the limit, so the cached JSON is used; a
                    // row saved 61 minutes ago is fetched again.
                    if (System.currentTimeMillis() - data.getTime() < 3600 * 1000) {
                        applyWhiteList(cachedList.get(0).getWhiteListJson(), false);
                    } else {
                        //说明已经失效了,需要重新请求
                        fetchWhiteList();
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * isUseCache is false when json came from the cache and true when it came from the network,
     * and only then is the JSON saved back.
     */
    private void applyWhiteList(String json, boolean isUseCache) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element of the "list" array is cast to String. A non-string element throws
                // ClassCastException, which the JSONException catch does not handle.
                list.add((String) jsonArray.get(i));
            }
            // The view is updated before the cache write, so it sees the list whether or not the
            // save succeeds.
            view.showWhiteList(list);

            if (isUseCache) {
                WebWhiteListData webWhiteListData = new WebWhiteListData();
                webWhiteListData.setTime(System.currentTimeMillis());
                webWhiteListData.setWhiteListJson(json);
                // The existing row's id is reused for update, so on this path the table gets no
                // second row.
                List<WebWhiteListData> cachedList = DataSupport.findAll(WebWhiteListData.class);
                if (cachedList.size() == 0) {
                    webWhiteListData.save();
                } else {
                    WebWhiteListData existData = cachedList.get(0);
                    webWhiteListData.setId(existData.getId());
                    webWhiteListData.update(existData.getId());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fetchWhiteList() {
        //用于网络请求
        Subscription subscription = requestWithAppId("v1/app.whitelist/atdomain.html", new HashMap<String, Object>(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                applyWhiteList(result, true);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.showError(errorCode, message);
            }

            @Override
            public void onComplete() {

            }
        });
        addSubscription(subscription);
    }


    public static Subscription requestWithAppId(String url, Map<String, Object> params, ResultCallback callback) {
        // Writes app_id into the caller's map, so the map must be mutable; the value is the fixed
        // string "8", not a parameter.
        params.put("app_id", String.valueOf(8));
        return HttpClient.getInstance().getQuery(url, params, callback);
    }
}
