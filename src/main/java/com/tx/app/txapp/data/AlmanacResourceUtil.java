package com.tx.app.txapp.data;

import android.content.Context;

/**
 * 按名字取黄历图片资源（如生肖图 almanac_animal_red_0 … almanac_animal_green_11）
 */
public class AlmanacResourceUtil {

    /**
     * @return drawable 资源 id；没有该名字的 drawable 时查 mipmap；都没有时为 0
     */
    public static int getResourceId(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (resId == 0) {
            resId = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return resId;
    }
}
