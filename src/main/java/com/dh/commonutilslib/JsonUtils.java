package com.dh.commonutilslib;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * 把 JSONArray 解析为实体列表（Gson）
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * 逐个元素用 Gson 解析；array 为 null 时返回空列表，解析不了的元素跳过
     */
    public static <T> ArrayList<T> parseList(JSONArray array, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                T item = GSON.fromJson(array.get(i).toString(), clazz);
                if (item != null) {
                    list.add(item);
                }
            } catch (JSONException | JsonSyntaxException e) {
                LogUtils.log("JsonUtils", "parseList skip item " + i + ": " + e.getMessage());
            }
        }
        return list;
    }

    public static <T> ArrayList<T> parseArray(JSONArray array, Class<T> clazz) {
        return parseList(array, clazz);
    }
}
