package com.dh.commonlibrary.utils;

import android.content.Context;

/**
 * 应用升级（本地记录的版本低于安装的版本）时的本地数据处理
 */
public class UpgradeDataUtil {

    /**
     * 升级时调用，在数据同步开始之前；目前没有需要迁移的本地数据
     */
    public static void onUpgrade(Context context) {
    }
}
