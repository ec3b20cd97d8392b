package com.tx.app.txapp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dh.commonlibrary.BaseApplication;
import com.dh.commonutilslib.ClipboardUtils;
import com.tx.app.txapp.bean.ClipboardBean;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 应用入口：初始化本地数据库，提供全局 Context 和主线程 Handler；
 * 应用回到前台时，剪贴板里的 txapp:// 链接交给首页处理
 */
public class MyApplication extends BaseApplication {
    private static MyApplication instance;

    private Handler handler;
    private int startedActivities;
    private boolean clipboardPending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    clipboardPending = true;
                }
                if (clipboardPending && EventBus.getDefault().hasSubscriberForEvent(ClipboardBean.class)) {
                    clipboardPending = false;
                    String text = ClipboardUtils.getText(activity);
                    if (text != null && text.startsWith("txapp://")) {
                        EventBus.getDefault().post(new ClipboardBean(Uri.parse(text), text, true));
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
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
