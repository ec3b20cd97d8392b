/*
 * Drives the extended profile screen. Each public method starts one UserApi request, or one
 * TaskUtils background task, and reports the outcome to the attached view through the matching
 * success or error callback of ExtendInfoContract.View2. Every UserApi call passes the fixed first
 * argument 25 along with an access token or uid. All requests except saveExtendItems are
 * registered with addRequest. Several success handlers print and swallow parse failures, so in
 * those cases the view hears nothing at all.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.AssetUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.google.gson.Gson;
import com.tx.app.txapp.MyApplication;
import com.tx.app.txapp.bean.ExtendItem;
import com.tx.app.txapp.bean.ExtendUserInfo;
import com.tx.app.txapp.bean.JsonBean;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.loginmodule.api.UserApi;
import com.tx.loginmodule.bean.UserData;
import com.tx.loginmodule.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtendInfoPresenter extends BasePresenter<ExtendInfoContract.View2>
        implements ExtendInfoContract.Presenter {

    /**
     * Fetches the user's extra profile fields and maps the JSON reply onto ExtendUserInfo with
     * Gson; a reply that is not a JSON object gives the view an empty ExtendUserInfo, not an error
     * callback.
     */
    public void loadUserExtendInfo(String accessToken) {
        addRequest(UserApi.getOtherInfo(25, accessToken, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    // Parsing with org.json first rejects a reply that is not an object, which
                    // sends it to the catch branch before Gson sees it.
                    jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    ExtendUserInfo userInfo = gson.fromJson(jsonObject.toString(), ExtendUserInfo.class);
                    ((ExtendInfoContract.View2) view).showUserInfo(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((ExtendInfoContract.View2) view).showUserInfo(new ExtendUserInfo());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ((ExtendInfoContract.View2) view).showError(code, msg);
            }
        }));
    }

    /**
     * Converts a JSON array of provinces into JsonBean objects one element at a time. Any
     * exception is caught and printed, and the list built so far is returned, so bad input gives a
     * shorter or empty list rather than an error. An element that is not an object makes
     * optJSONObject return null, whose toString throws and ends the loop early.
     */
    public ArrayList<JsonBean> parseJsonBeans(String cityJson) {
        ArrayList<JsonBean> jsonBeans = new ArrayList<>();
        try {
            //将json数据转成jsonArray
            JSONArray jsonArray = new JSONArray(cityJson);
            Gson gson = new Gson();
            //获取jsonArray的长度
            int len = jsonArray.length();
            //遍历jsonArray对象，获取数据
            for (int i = 0; i < len; i++) {
                //获取每一个item的JsonObject对象
                JSONObject object = jsonArray.optJSONObject(i);
                //使用Gson把JsonObject转成对应的bean对象即可
                JsonBean bean = gson.fromJson(object.toString(), JsonBean.class);
                jsonBeans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBeans;
    }

    /**
     * Reads province.json from the app assets and parses it in doInBackground. onResult then
     * builds the per-province city lists and per-city district lists and hands all three lists to
     * showCityData.
     */
    public void loadCityData() {
        TaskUtils.execute(new ResultTask<Integer, ArrayList<JsonBean>>() {
            @Override
            public ArrayList<JsonBean> doInBackground(Integer integer) {
                //获取assets文件夹里面的json文件数据
                String cityJson = AssetUtils.readAssetFile(MyApplication.getAppContext(), "province.json");
                return parseJsonBeans(cityJson);
            }

            @Override
            public void onResult(ArrayList<JsonBean> jsonBeans) {
                //解析数据
                ArrayList<String> options1Items = new ArrayList<>();
                // options2Items.get(i) holds the city names of province i, and
                // options3Items.get(i).get(c) holds the districts of city c in that province; both
                // are filled in the same loop order as jsonBeans, so the indexes stay aligned.
                ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
                for (int i = 0; i < jsonBeans.size(); i++) {
                // 遍历省份
                ArrayList<String> cityList = new ArrayList<>();
                // 该省的城市列表（第二级）
                ArrayList<ArrayList<String>> area_list = new ArrayList<>();
                // 该城市的所有地区列表
                for (int c = 0; c < jsonBeans.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                //添加城市
                cityList.add(jsonBeans.get(i).getCityList().get(c).getName());
                //添加地区
                ArrayList<String> city_AreaList = new ArrayList<>();

                //该城市对应地区所有数据
                if (jsonBeans.get(i).getCityList().get(c).getArea() == null
                || jsonBeans.get(i).getCityList().get(c).getArea().size() == 0) {
                 // A city with a null or empty area list gets a single empty string, so its
                 // district list is never empty. For example, a province with city X having areas
                 // [A, B] and city Y having none yields [X, Y] in options2Items and [[A, B], [""]]
                 // in options3Items.
                 city_AreaList.add("");
                } else {
                city_AreaList.addAll(jsonBeans.get(i).getCityList().get(c).getArea());
                }
                area_list.add(city_AreaList);
                }
                 /**
                  * 添加城市数据
                  */
                options2Items.add(cityList);
                /**
                 * 添加地区数据
                 */
                 options3Items.add(area_list);
                }
                ((ExtendInfoContract.View2) view).showCityData(jsonBeans, options2Items, options3Items);
            }
        });
    }

    /**
     * Sends a Base64 image as the new avatar and passes the reply's url field to showUrl; a reply
     * without url is only printed, and neither callback runs.
     */
    public void uploadAvatar(String accessToken, String imageBase64) {
        addRequest(UserApi.uploadAvatar(25, accessToken, imageBase64, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String url = jsonObject.getString("url");
                    ((ExtendInfoContract.View2) view).showUrl(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ((ExtendInfoContract.View2) view).showUrlError(code, msg);
            }
        }));
    }

    /**
     * Asks in one request which of the comma-separated app ids are bound to this account, then
     * calls showUserOpenId once per id, in the order given.
     */
    public void checkOpenIds(String accessToken, final String appIds) {
        addRequest(UserApi.isAppIdBound(25, accessToken, appIds, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // The reply object is keyed by the same app ids. A missing key makes get
                    // throw, which stops the loop, so the later ids are never reported.
                    String[] app_ids = appIds.split(",");
                    for (int i = 0; i < app_ids.length; i++) {
                        String app_id = app_ids[i];
                        // a bound app id maps to an object, an unbound one to a boolean
                        Object userInfo = jsonObject.get(app_id);
                        // A value of any type other than JSONObject or Boolean falls through both
                        // branches, and no callback runs for that id.
                        if (userInfo instanceof JSONObject) {
                            JSONObject uInfo = (JSONObject) userInfo;
                            int uid = uInfo.getInt("uid");
                            String openId = uInfo.getString("openid");
                            ((ExtendInfoContract.View2) view).showUserOpenId(app_id, uid, openId);
                        } else if (userInfo instanceof Boolean) {
                            ((ExtendInfoContract.View2) view).showUserOpenId(app_id, 0, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ((ExtendInfoContract.View2) view).showOpenIdError(code, msg);
            }
        }));
    }

    /**
     * Unbinds an open id. UserApi takes openId before appId, the reverse of this method's
     * parameter order.
     */
    public void unbindOpenId(String accessToken, final String appId, final String openId) {
        addRequest(UserApi.unbindOpenId(25, accessToken, openId, appId, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Boolean.valueOf is true only for the text true, ignoring case, so any other
                    // reply, including null, reports false.
                    boolean b = Boolean.valueOf(result);
                    ((ExtendInfoContract.View2) view).showUnbindResult(b, appId, openId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ((ExtendInfoContract.View2) view).showUnbindError(code, msg);
            }
        }));
    }

    /**
     * Binds the open id to the account; on success it echoes the three inputs back to the view
     * without reading the reply body.
     */
    public void bindOpenId(final String appId, final String openId, final String accessToken) {
        addRequest(UserApi.bindOpenId(25, accessToken, openId, appId, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {
                ((ExtendInfoContract.View2) view).showBindResult(appId, openId, accessToken);
            }

            @Override
            public void onError(int code, String msg) {
                ((ExtendInfoContract.View2) view).showBindError(code, msg);
            }
        }));
    }

    /**
     * Flattens the items into indexed form fields before sending. For example, two items produce
     * title[0][title], title[0][key] and title[0][value], then the same three keys with index 1:
     * six entries in all.
     */
    public void saveExtendItems(final String accessToken, final List<ExtendItem> extendItems) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < extendItems.size(); i++) {
            ExtendItem item = extendItems.get(i);
            map.put("title[" + i + "][title]", item.getTitle());
            map.put("title[" + i + "][key]", item.getKey());
            map.put("title[" + i + "][value]", item.getValue());
        }
        UserApi.saveOtherInfo(25, accessToken, map, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            // On success the view receives the same list that was sent, not data taken from the
            // reply.
            @Override
            public void onSuccess(String result) {
                ((ExtendInfoContract.View2) view).showExtendItems(extendItems);
            }

            @Override
            public void onError(int code, String msg) {
                ((ExtendInfoContract.View2) view).showExtendSaveError(code, msg);
            }
        });
    }

    /**
     * Logs the given uid out on the server, then, in a background task, clears is_pay in local
     * storage and ends the session before reporting a uid to the view.
     */
    public void resetPayState(String uid) {
        addRequest(UserApi.logout(25, uid, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {

                TaskUtils.execute(new ResultTask<Integer, Integer>() {
                    @Override
                    public Integer doInBackground(Integer integer) {
                        // The session's uid is captured before logout is called below, and it is
                        // this value the view receives, not the uid string passed in.
                        int uid = UserSession.getInstance().getUserData().getUid();
                        // clear the paid flag for the guest record and the signed-in user
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("is_pay", "0");
                            // A uid of 0 leaves only this first update to run. Any exception from
                            // either update is ignored, and logout still happens.
                            LocalDataStore.updateUserByUidWithMap(0, map);
                            if (uid != 0) {
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("is_pay", "0");
                                LocalDataStore.updateUserByUidWithMap(uid, map2);
                            }
                        } catch (Exception e) {
                        }

                        UserSession.getInstance().logout();
                        return uid;
                    }

                    @Override
                    public void onResult(Integer integer) {
                        ((ExtendInfoContract.View2) view).showUid(integer);
                    }
                });
            }

            // If the logout request fails, the error goes to showQueryError and the local pay
            // state is left unchanged.
            @Override
            public void onError(int code, String msg) {
                ((ExtendInfoContract.View2) view).showQueryError(code, msg);
            }
        }));
    }

    /**
     * Sends the given field map as a profile edit; on success it hands the same token and map back
     * to the view unchanged.
     */
    public void saveExtendMap(final String accessToken, final Map<String, Object> map) {
        addRequest(UserApi.editUserInfo(25, accessToken, map, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String result) {
                ((ExtendInfoContract.View2) view).showMapSaveResult(accessToken, map);
            }

            @Override
            public void onError(int code, String msg) {
                ((ExtendInfoContract.View2) view).showMapError(code, msg);
            }
        }));
    }

    /**
     * Fetches the basic user record and maps it to UserData with Gson; a reply that is not a JSON
     * object is only printed, so neither showUser nor showUserError runs.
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
                    ((ExtendInfoContract.View2) view).showUser(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ((ExtendInfoContract.View2) view).showUserError(code, msg);
            }
        }));
    }
}
