package com.dh.commonutilslib;

import java.util.Locale;

/**
 * 小时的显示文字
 */
public class HourUtils {

    /**
     * @param hourOfDay 0-23
     * @return 两位数的小时，如 "08"
     */
    public static String format(int hourOfDay) {
        return String.format(Locale.getDefault(), "%02d", hourOfDay);
    }
}
