/*
 * Manages locally stored user profiles and their server copies for a UserContract2.View2. Local
 * reads and writes go through LocalDataStore inside TaskUtils background tasks, and each task's
 * onResult hands the outcome to the view. Server calls go through ApiService and, on success,
 * start such a task to mirror the change locally. Saving and selecting both call
 * clearSelectedUsers before flagging the user as selected and saving it. Some requests are
 * registered with addSubscription, while loadAddressData and updateUser start their tasks without
 * it.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.AssetUtils;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.google.gson.Gson;
import com.tx.app.txapp.MyApplication;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.JsonBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.loginmodule.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPresenter2 extends BasePresenter<UserContract2.View2> implements UserContract2.Presenter {

    public void loadAddressData() {
        TaskUtils.execute(new ResultTask<Integer,ArrayList<JsonBean>>() {
            @Override
            public ArrayList<JsonBean> doInBackground(Integer integer) {
                String json = AssetUtils.readAssetFile(MyApplication.getInstance(), "province.json");//获取assets目录下的json文件数据
                return parseAddressJson(json);
            }

            @Override
            public void onResult(ArrayList<JsonBean> result) {
                ArrayList<String> options1Items = new ArrayList<>();
                ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

                // Builds lists parallel to result: options2Items[j] holds province j's city names
                // and options3Items[j][c] holds the areas of city c in that province, so all
                // levels share the same indices.
                for (int j = 0; j < result.size(); j++) {//遍历省份

                    ArrayList<String> city = new ArrayList<>();
                    ArrayList<ArrayList<String>> area = new ArrayList<>();

                    for (int c = 0; c < result.get(j).getCityList().size(); c++) {//遍历该省份的所有城市
                        String cityName = result.get(j).getCityList().get(c).getName();
                        city.add(cityName);


                        ArrayList<String> areaList = new ArrayList<>();
                        // A city with a null or empty area list gets a single empty-string entry,
                        // so every city index still has a non-empty area list.
                        if (result.get(j).getCityList().get(c).getArea() == null
                                || result.get(j).getCityList().get(c).getArea().size() == 0) {
                            areaList.add("");
                        } else {
                            areaList.addAll(result.get(j).getCityList().get(c).getArea());//该城市的所有地区列表
                        }
                        area.add(areaList);//添加该省所有地区数据
                    }
                    options2Items.add(city);
                    options3Items.add(area);
                }

                // The parsed JsonBean list itself is passed as the first level; the city and area
                // lists follow its order.
                mView.showAddressData(result, options2Items, options3Items);
            }
        });
    }

    public void selectUser(User user) {
        addSubscription(TaskUtils.execute(new ResultTask<Integer, User>() {
            @Override
            public User doInBackground(Integer integer) {
                // clearSelectedUsers runs first, and only then is this user flagged and saved; the
                // view receives the object saveOrUpdateUser returns, not the argument.
                LocalDataStore.clearSelectedUsers();
                user.setSelected(true);
                return LocalDataStore.saveOrUpdateUser(user);
            }

            @Override
            public void onResult(User user) {
                mView.showSelectedUser(user);
            }
        }));
    }

    /**
     * Copies the five editable fields onto the stored record with the same id and writes them by
     * id, returning that stored record so its other fields reach the view; if no record has that
     * id, the passed user is written with updateUser and returned as is.
     */
    public void updateUser(User user) {
        TaskUtils.execute(new ResultTask<Integer,User>() {
            @Override
            public User doInBackground(Integer integer) {
                User realTmpUser = LocalDataStore.findUserById(user.getId());
                if ( realTmpUser != null ) {
                    realTmpUser.setUsername(user.getUsername());
                    realTmpUser.setGender(user.getGender());
                    realTmpUser.setTime(user.getTime());
                    realTmpUser.setHomeplace(user.getHomeplace());
                    realTmpUser.setDomicile(user.getDomicile());

                    Map<String, String> params = new HashMap<>();
                    params.put("username",user.getUsername());
                    params.put("gender", String.valueOf(user.getGender()));
                    params.put("time", String.valueOf(user.getTime()));
                    // String.valueOf turns a null homeplace or domicile into the text "null" in
                    // the map.
                    params.put("homeplace",String.valueOf(user.getHomeplace()));
                    params.put("domicile",String.valueOf(user.getDomicile()));
                    LocalDataStore.updateUserByIdWithMap(user.getId(),
                            params);
                    return realTmpUser;
                } else {
                    LocalDataStore.updateUser(user);
                    return user;
                }
            }

            @Override
            public void onResult(User user) {
                mView.showUserEdited(user);
            }
        });
    }

    /**
     * Parses the array one object at a time with Gson. Any exception, such as a null or malformed
     * string or a non-object element (optJSONObject then gives null), stops the loop and returns
     * the items parsed so far, so a bad file yields a shorter or empty list rather than an error.
     */
    public ArrayList<JsonBean> parseAddressJson(String json) {
        ArrayList<JsonBean> result = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject itemObject = data.optJSONObject(i);
                JsonBean jb = gson.fromJson(itemObject.toString(), JsonBean.class);
                result.add(jb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Looks the username up in three steps, each tried only if the previous one found nothing:
     * with uid 0, then with no uid condition, then with the uid stored under lastLoginUserUid. If
     * all fail, the view gets null as the match, alongside the user it asked about.
     */
    public void findExistingUser(User user) {
        addSubscription(TaskUtils.execute(new ResultTask<Integer, User>() {
            @Override
            public User doInBackground(Integer integer) {
                User existingUser = LocalDataStore.findUser(user.getUsername(), 0);
                if (existingUser == null){
                    existingUser = LocalDataStore.findUserWithoutUid(user.getUsername());
                }
                if (existingUser == null){
                    int lastLoginUserUid = SpUtils.getInstance().getInt("lastLoginUserUid");
                    existingUser = LocalDataStore.findUser(user.getUsername(),lastLoginUserUid);
                }
                return existingUser;
            }

            @Override
            public void onResult(User result) {
                mView.showMatchedUser(result,user);
            }
        }));
    }

    /**
     * Creates the user on the server first; the response text "false" means rejection, and
     * anything else is taken as the new server user id.
     */
    public void saveUser(String username, String time, int gender, String homeplace, String domicile) {
        addSubscription(ApiService.addUserData(username, time, gender, homeplace, domicile, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                try {
                    String result = String.valueOf(response);
                    if ("false".equals(result)) {
                        mView.showError(-1, "用户保存失败");
                    } else {
                        TaskUtils.execute(new ResultTask<Integer, User>() {
                            @Override
                            public User doInBackground(Integer integer) {
                                User user = new User();
                                user.setCreateTime(System.currentTimeMillis());
                                // Integer.valueOf needs the response to be a decimal integer; it
                                // becomes the server id stored with the local record.
                                user.setServerUserId(Integer.valueOf(response));

                                // The local record is tied to the logged-in account's uid from
                                // UserSession.
                                int uid = UserSession.getInstance().getUserData().getUid();
                                user.setUid(uid);
                                user.setUsername(username);
                                user.setGender(gender);
                                // time arrives as text in yyyy-MM-dd HH:mm form and is stored as
                                // epoch milliseconds.
                                user.setTime(DateUtil.toMillis(time, "yyyy-MM-dd HH:mm"));
                                user.setHomeplace(homeplace);
                                user.setDomicile(domicile);

                                // set new user to selected
                                LocalDataStore.clearSelectedUsers();
                                user.setSelected(true);
                                LocalDataStore.saveOrUpdateUser(user);
                                return user;
                            }

                            @Override
                            public void onResult(User result) {
                                mView.showUserAdded(result);
                            }
                        });

                    }
                } catch (Exception e) {
                    // Exceptions raised while checking the response or starting the task are
                    // reported with code -1, like an explicit "false".
                    mView.showError(-1, "用户保存失败");
                }
            }

            @Override
            public void onError(int errorOrder, String errorMessage) {
                mView.showError(errorOrder, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Updates the server copy first and rewrites the local record only on success. The record is
     * found by oldUsername and the current session uid, so the username itself can change.
     */
    public void modifyUser(final int id, final String oldUsername, final String username, final String time, final int gender, final String homeplace, final String domicile) {
        addSubscription(ApiService.editUserData(id, username, time, gender, homeplace, domicile, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Boolean.valueOf is true only for "true" in any letter case; every other
                    // response, including null, goes to showUpdateError with code -1.
                    Boolean result = Boolean.valueOf(response);
                    if (result) {
                        TaskUtils.execute(new ResultTask<Integer,User>() {
                            @Override
                            public User doInBackground(Integer integer) {
                                Map<String, String> params = new HashMap<>();
                                params.put("username", username);
                                params.put("gender", String.valueOf(gender));
                                // Stored as epoch milliseconds, while showUserUpdated below still
                                // gets the original text.
                                params.put("time", String.valueOf(DateUtil.toMillis(time, "yyyy-MM-dd HH:mm")));
                                params.put("homeplace", homeplace);
                                params.put("domicile", domicile);

                                int uid = UserSession.getInstance().getUserData().getUid();
                                LocalDataStore.updateUserWithMap(oldUsername, uid, params);
                                // The task returns null; onResult ignores it and reports the
                                // values that were sent.
                                return null;
                            }

                            @Override
                            public void onResult(User result) {
                                mView.showUserUpdated(id,username,
                                        time, gender, homeplace, domicile);
                            }
                        });

                    } else {
                        mView.showUpdateError(-1, "用户修改失败");
                    }
                } catch (Exception e) {
                    mView.showUpdateError(-1, "用户修改失败");
                }
            }

            @Override
            public void onError(int errorOrder, String errorMessage) {
                mView.showUpdateError(errorOrder, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
