/*
 * Manages user entries from two sources, a local store and a server list. loadUsers reads only
 * from LocalDataStore. loadBuyUsers turns server records into User objects stamped with the
 * session uid. Both report through showUsers, flagged by source. Selection and deletion change
 * LocalDataStore inside ResultTasks. deleteUser touches the local store only after the server
 * answers "true".
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.UserTemp;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.loginmodule.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UserPresenter extends BasePresenter<UserContract.View2> implements UserContract.Presenter {

    /**
     * The combined list holds entries with uid 0 first, then those of the last logged-in uid, then
     * those with no uid. The three query results are appended without de-duplication.
     */
    public void loadUsers() {
        addSubscription(TaskUtils.execute(new ResultTask<Integer, List<User>>() {
            @Override
            public List<User> doInBackground(Integer integer) {
                List<User> unboundUsers = LocalDataStore.findUsersByUid(0);
                int uid = SpUtils.getInstance().getInt("lastLoginUserUid");
                // Skipped when the stored uid is 0, since the first query already added those
                // entries.
                if (uid != 0) {
                    unboundUsers.addAll(LocalDataStore.findUsersByUid(uid));
                }
                unboundUsers.addAll(LocalDataStore.findUsersWithoutUid());
                return unboundUsers;
            }

            @Override
            public void onResult(List<User> unboundUsers) {
                mView.showUsers(unboundUsers, true);
            }
        }));
    }

    /**
     * Fetches one page of server records and converts each UserTemp to a User in a ResultTask,
     * then shows them with isLocal false.
     */
    public void loadBuyUsers(int page, int pageSize) {
        addSubscription(ApiService.getUserDataList(page, pageSize, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                TaskUtils.execute(new ResultTask<Integer, List<User>>() {
                    @Override
                    public List<User> doInBackground(Integer integer) {
                        List<User> users;
                        try {
                            JSONArray arrayResult = new JSONArray(response);
                            List<UserTemp> userTemps = JsonUtils.parseArray(arrayResult, UserTemp.class);
                            users = new ArrayList<>();
                            for (UserTemp userTemp : userTemps) {
                                User user = new User();
                                // Every converted entry gets the current time as createTime and
                                // the logged-in session's uid, not values from the server record.
                                user.setCreateTime(System.currentTimeMillis());
                                user.setIs_no_edit(userTemp.getIs_no_edit());
                                user.setUid(UserSession.getInstance().getUserData().getUid());
                                user.setUsername(userTemp.getBuy_name());
                                user.setGender(userTemp.getBuy_gender());
                                // 服务端生日为秒，转为毫秒
                                user.setTime(userTemp.getBuy_birthday() * 1000L);
                                user.setHomeplace(userTemp.getUser_spread().getHomeplace());
                                user.setDomicile(userTemp.getUser_spread().getDomicile());
                                // The server record id is written to both id and serverUserId.
                                user.setId(userTemp.getId());
                                user.setServerUserId(userTemp.getId());
                                users.add(user);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed text gives an empty list, which is shown like a page with
                            // no users rather than through showUsersError.
                            users = new ArrayList<>();
                        }
                        return users;
                    }

                    @Override
                    public void onResult(List<User> users) {
                        mView.showUsers(users, false);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                mView.showUsersError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Removes the entry matched by username and uid from the local store only. A count above 0
     * reports deletion, and 0 reports error -2.
     */
    public void deleteUserLocally(final User user) {
        TaskUtils.execute(new ResultTask<Integer, Integer>() {
            @Override
            public Integer doInBackground(Integer integer) {
                return LocalDataStore.deleteUser(user.getUsername(), user.getUid());
            }

            @Override
            public void onResult(Integer value) {
                if (value > 0) {
                    mView.showUserDeleted(user);
                } else {
                    mView.showError(-2, "用户删除失败");
                }
            }
        });
    }

    public void selectUser(final User user) {
        // A null user ends the call with no view callback.
        if (user == null) {
            return;
        }
        TaskUtils.execute(new ResultTask<Integer, User>() {
            @Override
            public User doInBackground(Integer integer) {
                // The clear runs before any flag is written. If findUser finds no entry with this
                // username and uid, the unbound entry matched by username alone is flagged
                // instead.
                LocalDataStore.clearSelectedUsers();
                if (LocalDataStore.findUser(user.getUsername(), user.getUid()) == null) {
                    LocalDataStore.updateUnboundUserSelected(user.getUsername(), true);
                } else {
                    LocalDataStore.updateUserSelected(user.getUsername(), user.getUid(), true);
                }
                return user;
            }

            @Override
            public void onResult(User selected) {
                // The view gets the same object it passed in. Its own selected field is not
                // changed here, unlike in activateUser.
                mView.showUserSwitched(selected);
            }
        });
    }

    /**
     * Unlike selectUser, this sets the flag on the passed object itself and saves it, creating or
     * updating the stored entry, then reports through showUserSelected.
     */
    public void activateUser(final User user) {
        TaskUtils.execute(new ResultTask<Integer, User>() {
            @Override
            public User doInBackground(Integer integer) {
                // Same order as selectUser: clear first, then write this user's flag.
                LocalDataStore.clearSelectedUsers();
                user.setSelected(true);
                LocalDataStore.saveOrUpdateUser(user);
                return user;
            }

            @Override
            public void onResult(User user) {
                mView.showUserSelected(user);
            }
        });
    }

    /**
     * Deletes on the server by id first. The local entry, matched by username and uid, is removed
     * only after a "true" response.
     */
    public void deleteUser(final User user) {
        addSubscription(ApiService.deleteUserData(user.getId(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Any text other than "true" in any letter case, such as "1", falls through to
                    // error -2 below.
                    Boolean result = Boolean.valueOf(response);
                    if (result) {
                        TaskUtils.execute(new ResultTask<Integer, User>() {
                            @Override
                            public User doInBackground(Integer integer) {
                                LocalDataStore.deleteUser(user.getUsername(), user.getUid());
                                return user;
                            }

                            @Override
                            public void onResult(User user) {
                                mView.showUserDeleted(user);
                            }
                        });
                        // Returning here skips the failure report below. Without it, a successful
                        // delete would also call showError.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mView.showError(-2, "用户删除失败");
            }

            @Override
            public void onError(int code, String error) {
                mView.showError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
