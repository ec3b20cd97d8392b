package com.tx.loginmodule.storage;

import android.text.TextUtils;

import com.dh.commonutilslib.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tx.loginmodule.bean.UserData;

/**
 * 本地保存登录用户：UserData 以 json 存在 SharedPreferences 里，键名与 UserData 的字段名相同
 */
public class UserStorage {

    private static final String KEY_USER_DATA = "login_user_data";
    private static final String KEY_LAST_LOGIN_UID = "lastLoginUserUid";

    /**
     * 读取本地保存的用户，没有时返回 null
     */
    public static synchronized UserData load() {
        JsonObject object = read();
        if (object == null) {
            return null;
        }
        // 数字字段以字符串保存时（update），Gson 会按字段类型转回数字
        return new Gson().fromJson(object, UserData.class);
    }

    public static synchronized void save(UserData userData) {
        if (userData == null) {
            return;
        }
        SpUtils.getInstance().putString(KEY_USER_DATA, new Gson().toJson(userData));
        if (userData.getUid() != 0) {
            SpUtils.getInstance().putInt(KEY_LAST_LOGIN_UID, userData.getUid());
        }
    }

    public static void saveQqOpenId(String openId) {
        update("qqOpenId", openId);
    }

    public static void saveWeiboOpenId(String openId) {
        update("weiboOpenId", openId);
    }

    public static void saveWeixinOpenId(String openId) {
        update("weixinOpenId", openId);
    }

    public static void saveUsername(String username) {
        update("username", username);
    }

    public static void saveNickname(String nickname) {
        update("nickname", nickname);
    }

    /**
     * 修改已保存用户的一个字段（key 为 UserData 的字段名）；还没有保存用户时不做任何事
     */
    public static synchronized void update(String key, String value) {
        JsonObject object = read();
        if (object == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            object.remove(key);
        } else {
            object.addProperty(key, value);
        }
        SpUtils.getInstance().putString(KEY_USER_DATA, object.toString());
    }

    public static synchronized void clear() {
        SpUtils.getInstance().remove(KEY_USER_DATA);
    }

    private static JsonObject read() {
        String json = SpUtils.getInstance().getString(KEY_USER_DATA);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
