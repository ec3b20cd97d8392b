package com.dh.commonutilslib;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * 读取 assets 下的文件
 */
public class AssetUtils {

    /**
     * 读取失败时返回空数组
     */
    public static byte[] readBytes(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtils.log("AssetUtils", "readBytes " + fileName + " failed: " + e.getMessage());
            return new byte[0];
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 以 UTF-8 读取整个文件，失败时返回 ""
     */
    public static String readAssetFile(Context context, String fileName) {
        return new String(readBytes(context, fileName), Charset.forName("UTF-8"));
    }
}
