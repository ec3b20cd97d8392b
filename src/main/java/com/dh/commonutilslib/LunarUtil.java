package com.dh.commonutilslib;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.List;

/**
 * 公历转农历（由 cn.6tail:lunar 计算）
 */
public class LunarUtil {

    /**
     * @param hourOfDay 0-23
     * @return 时辰的地支，如 "子"
     */
    public static String getLunarHour(int hourOfDay) {
        return Lunar.fromYmdHms(2000, 1, 1, hourOfDay, 0, 0).getTimeZhi();
    }

    /**
     * @param month 1-12
     * @return [0] 干支年（如 "甲子"），[1] 农历月（如 "正月"、"闰四月"），[2] 农历日（如 "初一"）
     */
    public static String[] solarToLunar(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return new String[]{lunar.getYearInGanZhi(), lunar.getMonthInChinese() + "月", lunar.getDayInChinese()};
    }

    /**
     * 农历年的编码（常用的 1900-2100 农历信息表的写法）：
     * 低 4 位为闰月月份（无闰月为 0），第 4-15 位依次为 12 月到正月是否大月（大月为 1），第 16 位为闰月是否大月。
     */
    public static int getYearCode(int year) {
        List<LunarMonth> months = LunarYear.fromYear(year).getMonthsInYear();
        int code = 0;
        for (LunarMonth month : months) {
            boolean big = month.getDayCount() == 30;
            if (month.isLeap()) {
                code |= Math.abs(month.getMonth());
                if (big) {
                    code |= 0x10000;
                }
            } else if (big) {
                code |= 0x8000 >> (month.getMonth() - 1);
            }
        }
        return code;
    }
}
