package com.dh.commonutilslib;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 测量文字尺寸
 */
public class TextMeasureUtil {

    public static float getTextWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    public static float getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
