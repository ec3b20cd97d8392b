package com.dh.commonutilslib;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字着色与图片按宽度求高度
 */
public class UiUtil {

    public static SpannableStringBuilder getColorText(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int length = builder.length();
        int from = Math.max(0, Math.min(start, length));
        int to = Math.max(from, Math.min(end, length));
        builder.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static int getHeightByScreenWidth(Context context, int imgWidth, int imgHeight) {
        return getHeightByWidth(ScreenUtil.getScreenWidth(context), imgWidth, imgHeight);
    }

    public static int getHeightByWidth(float width, int imgWidth, int imgHeight) {
        if (imgWidth <= 0) {
            return 0;
        }
        return (int) (width * imgHeight / imgWidth);
    }
}
