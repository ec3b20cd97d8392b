package com.dh.commonutilslib;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：logcat 与写入文件
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    /**
     * 打印当前线程的调用栈
     */
    public static void trace() {
        Log.d(TAG, Log.getStackTraceString(new Throwable("trace")));
    }

    /**
     * 把一行文字写到应用自己的文件目录下的 fileName 文件中
     */
    public static void logToFile(Context context, String content, String fileName, boolean append) {
        if (context == null) {
            return;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        Writer writer = null;
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName), append), "UTF-8");
            writer.write(time + " " + content + "\n");
            writer.flush();
        } catch (IOException e) {
            Log.w(TAG, "logToFile failed: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
