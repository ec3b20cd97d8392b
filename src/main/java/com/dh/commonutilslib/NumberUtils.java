package com.dh.commonutilslib;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 数字显示格式
 */
public class NumberUtils {

    /**
     * 两位数，不足补 0，如 5 → "05"
     */
    public static String formatTwoDigits(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * 保留 decimals 位小数（四舍五入）
     */
    public static String format(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 分数：最多两位小数，去掉末尾多余的 0，如 8.50 → "8.5"，80.0 → "80"
     */
    public static String format(double value) {
        return stripZeros(new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * 价格：去掉末尾多余的 0，如 "99.00" → "99"，"9.90" → "9.9"；不是数字时原样返回
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            return stripZeros(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    private static String stripZeros(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
