package com.dh.commonutilslib;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 位图变换
 */
public class BitmapUtil {

    /**
     * @return 水平镜像后的新位图
     */
    public static Bitmap transform(Bitmap source) {
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
