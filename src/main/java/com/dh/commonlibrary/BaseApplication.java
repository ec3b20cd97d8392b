package com.dh.commonlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共 Application：持有全局实例，并记录已打开的页面（按类名）
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    private final Map<String, Activity> mActivityMap = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * 记录一个打开的页面
     */
    public void addActivity(String name, Activity activity) {
        mActivityMap.put(name, activity);
    }

    /**
     * 移除一个页面的记录
     */
    public void removeActivity(String name) {
        mActivityMap.remove(name);
    }

    /**
     * 关闭所有记录的页面（退出应用）
     */
    public void clearCache() {
        List<Activity> activities = new ArrayList<>(mActivityMap.values());
        mActivityMap.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
