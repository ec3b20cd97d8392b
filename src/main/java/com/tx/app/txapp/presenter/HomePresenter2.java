/*
 * Drives a user-info view from the local user store, the login session and several server calls.
 * Each background step runs through TaskUtils as a ResultTask: doInBackground builds a value, and
 * onResult hands it to mView. Network calls go through ApiService with a ResultCallback, and the
 * returned Subscription is usually passed to addSubscription. The presenter picks the user to
 * show, loads two block lists with a cache-then-network pattern, and queries a bazi fortune that
 * is also posted on EventBus. It also copies server user records into local storage.
 */
package com.tx.app.txapp.presenter;

import android.text.TextUtils;

import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.HomeData;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.UserTemp;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.app.txapp.enums.Gender;
import com.tx.loginmodule.callback.LoginCallback;
import com.tx.loginmodule.session.UserSession;
import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscription;

public class HomePresenter2 extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenterApi {


    @Override
    public void loadSelectedUser() {
        // The session load decides the path: a logged-in session searches only its own uid's
        // users, and a failed load searches anonymous and last-login users.
        UserSession.getInstance().loadUserData(new LoginCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    TaskUtils.execute(new ResultTask<Integer, User>() {
                        @Override
                        public User doInBackground(Integer o) {
                            User user = null;
                            // Safe to read the session uid here because this branch only runs
                            // after loadUserData reported success.
                            List<User> myUserList = LocalDataStore.findUsersByUid(UserSession.getInstance().getUserData().getUid());
                            for (User u : myUserList) {
                                if (u.isSelected()) {
                                    user = u;
                                    break;
                                }
                            }
                            return user;
                        }

                        @Override
                        public void onResult(User user) {
                            if (user == null) {
                                // With no selected local user, the first page of server list type
                                // 1 is imported and selected instead.
                                loadFirstServerUser(1, 1);
                            } else {
                                // The stored server user id is sent to the server, and the fresh
                                // copy is written back into the local record.
                                addServerUser(user.getServerUserId());
                            }

                        }
                    });
                } else {
                    // Not logged in: use the selected local user, or the first one found
                    Subscription s = TaskUtils.execute(new ResultTask<Integer, User>() {
                        @Override
                        public User doInBackground(Integer o) {


                            User user = null;
                            // The list is merged in a fixed order: uid 0, then the last logged-in
                            // uid, then users with no uid. That order decides the fallback, so if
                            // nothing is selected, uid 0 is empty and the last-login uid has [A,
                            // B], then A is shown.
                            List<User> myUserList = LocalDataStore.findUsersByUid(0);
                            // A stored value of 0 is treated as "no previous login" and skips that
                            // lookup.
                            int lastLoginUid = SpUtils.getInstance().getInt("lastLoginUserUid");
                            if (lastLoginUid != 0) {
                                myUserList.addAll(LocalDataStore.findUsersByUid(lastLoginUid));
                            }
                            myUserList.addAll(LocalDataStore.findUsersWithoutUid());


                            for (User u : myUserList) {
                                if (u.isSelected()) {
                                    user = u;
                                    break;
                                }
                            }
                            // The user stays null only when all three lookups are empty, and then
                            // showUser receives null.
                            if (user == null && myUserList.size() > 0) {
                                user = myUserList.get(0);
                            }


                            return user;
                        }

                        @Override
                        public void onResult(User user) {
                            mView.showUser(user);
                        }
                    });
                    addSubscription(s);
                }
            }
        });

    }

    @Override
    public void loadCsList(final String version, final String key, final boolean isCache) {
        if (!isCache) {
            fetchCsList(version, key);
        } else {
            // Show the cached list first, then refresh from the server
            TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                @Override
                public ArrayList<BaseCSItem> doInBackground(Integer o) {
                    // An empty cache or an unparsable cache yields null. Nothing is shown, but the
                    // network fetch still runs afterwards.
                    String json = LocalDataStore.getHomeBanner();
                    ArrayList<BaseCSItem> list = null;
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONArray array = new JSONArray(json);
                            list = JsonUtils.parseArray(array, BaseCSItem.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return list;
                }

                @Override
                public void onResult(ArrayList<BaseCSItem> list) {
                    if (list != null && list.size() > 0) {
                        mView.showUserList(list);
                    }
                    // The fetch runs whether or not the cache had data, so the view may receive
                    // showUserList twice: once cached, once fresh.
                    fetchCsList(version, key);
                }
            });
        }
    }

    /**
     * Loads the home banner blocks. On success it parses the reply off the callback and refreshes
     * the banner cache.
     */
    private void fetchCsList(String version, String key) {
        Subscription s = ApiService.getDataBlocks(version, key, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String json) {
                TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                    @Override
                    public ArrayList<BaseCSItem> doInBackground(Integer o) {
                        ArrayList<BaseCSItem> list = null;
                        try {
                            JSONArray array = new JSONArray(json);
                            list = JsonUtils.parseArray(array, BaseCSItem.class);
                            // Reached only when the JSON parsed without exception, so a malformed
                            // reply leaves the earlier cached banner untouched.
                            LocalDataStore.saveHomeBanner(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return list;
                    }

                    @Override
                    public void onResult(ArrayList<BaseCSItem> list) {
                        if (list != null && list.size() > 0) {
                            mView.showUserList(list);
                        }
                    }
                });
            }

            // Errors are ignored, so the view keeps whatever list it last showed, possibly the
            // cached one.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onComplete() {
            }
        });
        addSubscription(s);
    }

    @Override
    public void loadOtherCsList(final String version, final String key, final boolean isCache) {
        if (!isCache) {
            fetchOtherCsList(version, key);
        } else {
            // Show the cached list first, then refresh from the server
            TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                @Override
                public ArrayList<BaseCSItem> doInBackground(Integer o) {
                    String json = LocalDataStore.getHomeBottom();
                    ArrayList<BaseCSItem> list = null;
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONArray array = new JSONArray(json);
                            list = JsonUtils.parseArray(array, BaseCSItem.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return list;
                }

                @Override
                public void onResult(ArrayList<BaseCSItem> list) {
                    if (list != null && list.size() > 0) {
                        mView.showSavedList(list);
                    }
                    fetchOtherCsList(version, key);
                }
            });
        }
    }

    /**
     * Mirrors fetchCsList for the bottom blocks: it saves to the home bottom cache only after a
     * successful parse.
     */
    private void fetchOtherCsList(String version, String key) {
        Subscription s = ApiService.getDataBlocks(version, key, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String json) {
                TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                    @Override
                    public ArrayList<BaseCSItem> doInBackground(Integer o) {
                        ArrayList<BaseCSItem> list = null;
                        try {
                            JSONArray array = new JSONArray(json);
                            list = JsonUtils.parseArray(array, BaseCSItem.class);
                            LocalDataStore.saveHomeBottom(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return list;
                    }

                    @Override
                    public void onResult(ArrayList<BaseCSItem> list) {
                        if (list != null && list.size() > 0) {
                            mView.showSavedList(list);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onComplete() {
            }
        });
        addSubscription(s);
    }


    @Override
    public void queryBazi(final User user, String cityCode) {
        // User time is in milliseconds and the API takes seconds, so 1000000000000 becomes
        // "1000000000".
        String time = String.valueOf(user.getTime() / 1000);
        // Defaults to male, so any gender value other than 1 or 2 (for example 0) is sent as male.
        String sex = String.valueOf(Gender.MALE.getType());
        if (user.getGender() == 1) {
            sex = String.valueOf(Gender.MALE.getType());
        } else if (user.getGender() == 2) {
            sex = String.valueOf(Gender.FEMALE.getType());
        }
        // The fortune is requested for the current date, formatted as yyyy-MM-dd.
        String day = DateUtil.format(new Date(), "yyyy-MM-dd");

        Subscription s = ApiService.getBaziFortune(time, sex, day, cityCode, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String json) {
                TaskUtils.execute(new ResultTask<Integer, BaziJuheData>() {
                    @Override
                    public BaziJuheData doInBackground(Integer o) {
                        BaziJuheData baziJuheData = null;
                        try {
                            // Any Gson failure is caught and turns into a null result, which
                            // onResult reports as error -1.
                            baziJuheData = new Gson().fromJson(json, BaziJuheData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return baziJuheData;
                    }

                    @Override
                    public void onResult(BaziJuheData baziJuheData) {
                        if (baziJuheData == null) {
                            mView.showUserError(-1, "数据加载失败");
                            return;
                        }
                        // Subscribers get the day fortune plus the first entry of base's wx d
                        // list, and then the view gets the user with the full data.
                        EventBus.getDefault().post(new HomeData(baziJuheData.getYunshiday(), baziJuheData.getBase().getWx().getD().get(0)));
                        mView.showUserBazi(user, baziJuheData);

                    }

                });
            }

            @Override
            public void onError(int code, String message) {
                // Network errors pass the server code and message through unchanged.
                mView.showUserError(code, message);
            }

            @Override
            public void onComplete() {
            }
        });
        addSubscription(s);
    }


    @Override
    public void loadFirstServerUser(int type, int page) {

        Subscription s = ApiService.getUserDataList(type, page, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String json) {
                TaskUtils.execute(new ResultTask<Integer, User>() {
                    @Override
                    public User doInBackground(Integer o) {
                        User user = null;
                        try {
                            JSONArray array = new JSONArray(json);
                            List<UserTemp> list = JsonUtils.parseArray(array, UserTemp.class);
                            if (list.size() > 0) {
                                // Store the first server user locally as the only selected one
                                UserTemp temp = list.get(0);
                                user = new User();
                                user.setCreateTime(System.currentTimeMillis());
                                user.setUid(UserSession.getInstance().getUserData().getUid());
                                user.setServerUserId(temp.getId());
                                user.setUsername(temp.getBuy_name());
                                user.setGender(temp.getBuy_gender());
                                // Birthdays arrive in seconds and are stored in milliseconds, so
                                // 946684800 becomes 946684800000.
                                user.setTime(temp.getBuy_birthday() * 1000L);
                                user.setIs_no_edit(temp.getIs_no_edit());
                                user.setHomeplace(temp.getUser_spread().getHomeplace());
                                user.setDomicile(temp.getUser_spread().getDomicile());
                                user.setSelected(true);
                                // Selections are cleared before the save, so this user ends up as
                                // the only selected one.
                                LocalDataStore.clearSelectedUsers();
                                LocalDataStore.saveOrUpdateUser(user);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return user;
                    }

                    @Override
                    public void onResult(User user) {
                        mView.showUser(user);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // A failed request is reported the same way as an empty list: showUser(null).
                mView.showUser(null);
            }

            @Override
            public void onComplete() {
            }
        });

        addSubscription(s);

    }


    @Override
    public void queryUserServerId(String username, int uid) {
        TaskUtils.execute(new ResultTask<Integer, User>() {
            @Override
            public User doInBackground(Integer id) {

                LogUtils.d("dh", "HomePresenter-----queryUserServerId uid:" + uid + ";name=" + username);
                User savedUser = LocalDataStore.findUser(username, uid);
                LogUtils.d("dh", "HomePresenter-----queryUserServerId user==null:" + (savedUser == null));
                if(savedUser != null){
                    LogUtils.d("dh", "HomePresenter-----queryUserServerId username:" + (savedUser.getUsername()));
                }

                return savedUser;
            }

            @Override
            public void onResult(User user) {
                mView.showSavedUser(user);
            }
        });
    }

    @Override
    public void addServerUser(final int uid) {
        Subscription s = ApiService.getUserData(uid, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String json) {
                TaskUtils.execute(new ResultTask<Integer, User>() {

                    @Override
                    public User doInBackground(Integer id) {
                        // The reply is parsed as a single UserTemp object, not an array like the
                        // list endpoint.
                        UserTemp temp = new Gson().fromJson(json, UserTemp.class);
                        User user = new User();
                        user.setCreateTime(System.currentTimeMillis());
                        user.setUid(UserSession.getInstance().getUserData().getUid());
                        user.setUsername(temp.getBuy_name());
                        user.setGender(temp.getBuy_gender());
                        user.setTime(temp.getBuy_birthday() * 1000L);
                        user.setHomeplace(temp.getUser_spread().getHomeplace());
                        user.setDomicile(temp.getUser_spread().getDomicile());
                        // Both id and serverUserId take the server id on this built copy.
                        user.setId(temp.getId());
                        user.setServerUserId(temp.getId());
                        user.setIs_no_edit(temp.getIs_no_edit());
                        // Only these four fields are written back as strings, so the stored
                        // homeplace and domicile are left as they were locally.
                        Map<String, String> map = new HashMap<>();
                        map.put("gender", String.valueOf(user.getGender()));
                        map.put("time", String.valueOf(user.getTime()));
                        map.put("is_pay", String.valueOf(user.getIs_pay()));
                        map.put("is_no_edit", String.valueOf(user.getIs_no_edit()));

                        // The stored record is matched by the server name and the session uid, so
                        // a local user renamed differently from the server name is not updated.
                        LocalDataStore.updateUserWithMap(temp.getBuy_name(), UserSession.getInstance().getUserData().getUid(), map);
                        return user;
                    }

                    @Override
                    public void onResult(User list) {
                        // The view gets the freshly built User, not the updated stored record.
                        mView.showUpdatedUser(list);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // Request failures are forwarded as a load error with the server code and message.
                mView.showLoadError(code, message);
            }

            @Override
            public void onComplete() {
            }
        });
        addSubscription(s);

    }

}
