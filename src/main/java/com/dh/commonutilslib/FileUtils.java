package com.dh.commonutilslib;

import android.content.Context;

import java.io.File;

/**
 * 应用自己的存储目录
 */
public class FileUtils {

    /**
     * 应用专属存储根目录（外部存储不可用时用内部 files 目录）
     */
    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 下载目录：根目录下的 Download，不存在时创建
     */
    public static String getDownloadDir(Context context) {
        File dir = new File(getRootPath(context), "Download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
