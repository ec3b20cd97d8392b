package com.dh.commonutilslib;

import com.bumptech.glide.Glide;
import com.dh.commonlibrary.BaseApplication;

/**
 * 释放内存缓存
 */
public class MemoryUtil {

    /**
     * 清空 Glide 的内存缓存（须在主线程调用）
     */
    public static void release() {
        Glide.get(BaseApplication.getAppContext()).clearMemory();
    }
}
