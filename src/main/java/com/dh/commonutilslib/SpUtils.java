package com.dh.commonutilslib;

import android.content.Context;
import android.content.SharedPreferences;

import com.dh.commonlibrary.BaseApplication;

/**
 * 应用唯一的 SharedPreferences 文件
 */
public class SpUtils {

    private static final String FILE_NAME = "common_sp";

    private static volatile SpUtils sInstance;

    private final Context mContext;
    private final SharedPreferences mSp;

    private SpUtils(Context context) {
        mContext = context;
        mSp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 当前应用的偏好文件（应用重建时换成新应用的文件） */
    public static SpUtils getInstance() {
        Context context = BaseApplication.getAppContext();
        synchronized (SpUtils.class) {
            if (sInstance == null || sInstance.mContext != context) {
                sInstance = new SpUtils(context);
            }
        }
        return sInstance;
    }

    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
