package com.dh.commonlibrary.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 全局唯一的加载对话框
 */
public class LoadingDialogUtil {
    private static final String DEFAULT_MESSAGE = "加载中...";

    private static ProgressDialog sDialog;

    public static void show(Context context) {
        show(context, DEFAULT_MESSAGE, false);
    }

    /**
     * @param msg  提示文字，空时用默认文字
     * @param mask true 时不可取消（返回键、点外部都不关闭）
     */
    public static void show(Context context, String msg, boolean mask) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(TextUtils.isEmpty(msg) ? DEFAULT_MESSAGE : msg);
        dialog.setCancelable(!mask);
        dialog.setCanceledOnTouchOutside(!mask);
        dialog.show();
        sDialog = dialog;
    }

    public static void dismiss() {
        ProgressDialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所属页面已经销毁，窗口已不在
            }
        }
    }
}
