/*
 * Keeps one process-wide copy of the logged-in user's data in memory, backed by UserStorage.
 * Getters and isLoggedIn load from storage when the memory copy is null and keep what they find,
 * so later calls skip the load. loadUserData does the same load in a background task and reports
 * the result through a LoginCallback. Most setters update the memory copy if present and always
 * write storage. logout clears both.
 */
package com.tx.loginmodule.session;

import android.text.TextUtils;

import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.loginmodule.bean.UserData;
import com.tx.loginmodule.callback.LoginCallback;
import com.tx.loginmodule.storage.UserStorage;

public class UserSession {

    /**
     * Null means nothing has been loaded yet, or that logout ran; storage may still hold data in
     * the first case.
     */
    private UserData userData;
    private static UserSession instance;

    private UserSession() {
    }

    /**
     * The lazy singleton checks for null twice, so two threads that both see null still create
     * only one instance.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * 设置userData，如果为空则从本地重新读取
     */
    public void loadUserData(LoginCallback callback) {
        // Data already in memory is reported at once, on the caller's thread, without reading
        // storage.
        if (userData != null) {
            if (callback != null)
                callback.onResult(true);
        } else {
            TaskUtils.execute(new ResultTask<Integer, Boolean>() {
                @Override
                public Boolean doInBackground(Integer integer) {
                    // The background load assigns the session field directly, so later synchronous
                    // getters find the data in memory.
                    UserData userData = UserStorage.load();
                    if (userData != null) {
                        UserSession.this.userData = userData;
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public void onResult(Boolean success) {
                    if (callback != null)
                        callback.onResult(success);
                }
            });
        }
    }

    /**
     * 是否已经获取过用户的数据
     *
     * @return
     */
    public boolean isLoggedIn() {
        // Unlike loadUserData, this reads storage on the calling thread when memory is empty.
        boolean hasLogin = true;
        if (userData == null) {
            UserData userData = UserStorage.load();
            if (userData != null) {
                this.userData = userData;
            } else {
                hasLogin = false;
            }
        }
        return hasLogin;
    }

    public void saveUserData(UserData userData) {
        // Incoming user data keeps the session's current token and expires_in. An empty token or
        // zero expiry is not copied, so the incoming values stay. getToken may itself load from
        // storage first.
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            userData.setToken(token);
        }

        long expires_in = getExpiresIn();
        if (expires_in != 0) {
            userData.setExpires_in(expires_in);
        }

        UserStorage.save(userData);
        this.userData = userData;
    }

    public void saveSession(String token, long expiresIn) {
        // Replaces the stored user data with a new object holding only the token and expiry, so
        // fields saved earlier are not carried over.
        UserData userData = new UserData();
        userData.setToken(token);
        userData.setExpires_in(expiresIn);
        UserStorage.save(userData);
        this.userData = userData;
    }

    public void saveOpenId(String type, String openId) {
        // Type matching is exact and case-sensitive ("QQ", "weibo", "weixin"); any other type
        // changes nothing.
        if ("QQ".equals(type)) {
            if (userData != null) {
                userData.setQqOpenId(openId);
            }
            UserStorage.saveQqOpenId(openId);
        } else if ("weibo".equals(type)) {
            if (userData != null) {
                userData.setWeiboOpenId(openId);
            }
            UserStorage.saveWeiboOpenId(openId);
        } else if ("weixin".equals(type)) {
            if (userData != null) {
                userData.setWeixinOpenId(openId);
            }
            UserStorage.saveWeixinOpenId(openId);
        }
    }

    public void clearOpenId(String type) {
        if ("QQ".equals(type)) {
            if (userData != null) {
                userData.setQqOpenId(null);
            }
            // Memory gets null but storage gets an empty string.
            UserStorage.saveQqOpenId("");
        } else if ("weibo".equals(type)) {
            if (userData != null) {
                userData.setWeiboOpenId(null);
            }
            UserStorage.saveWeiboOpenId("");
        } else if ("weixin".equals(type)) {
            if (userData != null) {
                userData.setWeixinOpenId(null);
            }
            UserStorage.saveWeixinOpenId("");
        }
    }


    public void setUsername(String username) {
        if (userData != null) {
            userData.setUsername(username);
        }
        UserStorage.saveUsername(username);
    }

    public void setNickname(String nickname) {
        if (userData != null) {
            userData.setNickname(nickname);
        }
        UserStorage.saveNickname(nickname);
    }

    public void setActualName(String actual_name) {
        if (userData != null) {
            userData.setActual_name(actual_name);
        }
        // Profile fields go through UserStorage.update by string key, and numbers are stored as
        // text, e.g. gender 1 becomes "1".
        UserStorage.update("actual_name", actual_name);
    }

    public void setGender(int gender) {
        if (userData != null) {
            userData.setGender(gender);
        }
        UserStorage.update("gender", gender + "");
    }

    public void setBirthday(long birthday) {
        if (userData != null) {
            userData.setBirthday(birthday);
        }
        UserStorage.update("birthday", birthday + "");
    }

    public void setAvatar(String avatar) {
        // Unlike the other setters, storage is written only when user data is already in memory.
        if (userData != null) {
            userData.setAvatar(avatar);
            UserStorage.update("avatar", avatar);
        }
    }

    public String getToken() {
        // Returns null when neither memory nor storage holds user data.
        String token = null;
        if (userData != null) {
            token = userData.getToken();
        } else {
            UserData userData = UserStorage.load();
            if (userData != null) {
                this.userData = userData;
                token = userData.getToken();
            }
        }
        return token;
    }

    public long getExpiresIn() {
        // Zero means no expiry is known; saveUserData relies on zero to mean "don't copy".
        long exipresIn = 0;
        if (userData != null) {
            exipresIn = userData.getExpires_in();
        } else {
            UserData userData = UserStorage.load();
            if (userData != null) {
                this.userData = userData;
                exipresIn = userData.getExpires_in();
            }
        }
        return exipresIn;
    }

    public UserData getUserData() {
        if (userData != null) {
            return userData;
        } else {
            // Returns null if storage has nothing.
            UserData data = UserStorage.load();
            if (data != null) {
                userData = data;
            }
            return userData;
        }
    }

    public void logout() {
        // Memory and storage are both cleared, so the next getter finds nothing to load.
        this.userData = null;
        UserStorage.clear();
    }
}
