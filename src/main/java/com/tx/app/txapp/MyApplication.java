package com.tx.app.txapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dh.commonlibrary.BaseApplication;

import org.litepal.LitePal;

/**
 * 应用入口：初始化本地数据库，提供全局 Context 和主线程 Handler
 */
public class MyApplication extends BaseApplication {
    private static MyApplication instance;

    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        LitePal.initialize(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 启动页的权限（定位、存储、手机状态）都已授予之后调用
     */
    public static void onPermissionsGranted(Context context) {

    }
}
