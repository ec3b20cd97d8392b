package com.tx.app.txapp.data;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 黄历用的历法工具：干支、生肖、五行、农历、节气月，以及黄历翻页的日期与页码换算。
 * 所有方法的月份都是 1-12（调用方传 Calendar.MONTH + 1）。农历与节气由 cn.6tail:lunar 计算。
 * <p>
 * 月份序号（monthIndex）：按节气分月，1 = 寅月（立春起），2 = 卯月（惊蛰起）……
 * 11 = 子月（大雪起），12 = 丑月（小寒起）；交节当天即算新月。
 */
public class CalendarUtils {

    public static final String[] TIANGAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};

    /**
     * 天干五行
     */
    public static final String[] TIANGAN_WUXING = {"木", "木", "火", "火", "土", "土", "金", "金", "水", "水"};

    /**
     * 天干阴阳，与 TIANGAN_WUXING 拼成"甲属阳木"
     */
    public static final String[] TIANGAN_WUXING_NAME = {"阳", "阴", "阳", "阴", "阳", "阴", "阳", "阴", "阳", "阴"};

    public static final String[] DIZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /**
     * 与 DIZHI 同序的生肖
     */
    public static final String[] SHENGXIAO = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /**
     * 地支五行表的键（DIZHI 顺序）
     */
    public static final String[] DIZHI_KEYS = DIZHI;

    /**
     * 地支五行
     */
    public static final String[] DIZHI_WUXING = {"水", "土", "木", "木", "土", "火", "火", "土", "金", "金", "土", "水"};

    /**
     * 地支阴阳
     */
    public static final String[] DIZHI_WUXING_NAME = {"阳", "阴", "阳", "阴", "阳", "阴", "阳", "阴", "阳", "阴", "阳", "阴"};

    /**
     * almanac.json 中 jianchu 每个月那一行 12 列对应的日地支（DIZHI 顺序，子 在第 0 列）
     */
    public static final String[] JIANCHU_DIZHI_ORDER = DIZHI;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 黄历第 0 页的日期
     */
    private static final int START_YEAR = 1901;

    /**
     * 黄历最后一页的日期（择吉会查到今天之后 180 天，要能翻过去）
     */
    private static final int END_YEAR = 2100;

    /**
     * @return 黄历翻页第 0 页的日期（1901-01-01 0点）
     */
    public static Calendar getStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR, Calendar.JANUARY, 1);
        return calendar;
    }

    /**
     * @return 黄历翻页的最后一页的日期（2100-12-31 0点）；页数 = 它的页码 + 1
     */
    public static Calendar getTodayCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(END_YEAR, Calendar.DECEMBER, 31);
        return calendar;
    }

    public static long getDayMillis() {
        return DAY_MILLIS;
    }

    /**
     * @return 第 position 页的日期，时刻取当前时刻（时柱按此刻计算）
     */
    public static Calendar getCalendarByPosition(int position) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = getStartCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, position);
        calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, now.get(Calendar.SECOND));
        return calendar;
    }

    /**
     * @return 该日期所在的页码（getCalendarByPosition 的反函数）
     */
    public static int getPosition(Calendar calendar) {
        return (int) (dayNumber(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                - dayNumber(START_YEAR, 1, 1));
    }

    /**
     * 公历日期的日序数（与时区、夏令时无关）
     */
    private static long dayNumber(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        return utc.getTimeInMillis() / DAY_MILLIS;
    }

    private static Lunar lunar(int year, int month, int day) {
        return Solar.fromYmd(year, month, day).getLunar();
    }

    /**
     * @return 当天的节日（先农历节日，再公历节日），没有时为 ""
     */
    public static String getFestival(int year, int month, int day) {
        Solar solar = Solar.fromYmd(year, month, day);
        List<String> festivals = solar.getLunar().getFestivals();
        if (!festivals.isEmpty()) {
            return festivals.get(0);
        }
        festivals = solar.getFestivals();
        if (!festivals.isEmpty()) {
            return festivals.get(0);
        }
        return "";
    }

    /**
     * @return 农历月，如"正月"、"闰四月"、"腊月"
     */
    public static String getLunarMonth(int year, int month, int day) {
        return lunar(year, month, day).getMonthInChinese() + "月";
    }

    /**
     * @return 农历日，如"初一"、"廿三"
     */
    public static String getLunarDay(int year, int month, int day) {
        return lunar(year, month, day).getDayInChinese();
    }

    /**
     * @return 节气月序号 1-12（1 = 寅月，立春起；12 = 丑月，小寒起）
     */
    public static int getMonthIndex(int year, int month, int day) {
        String monthZhi = lunar(year, month, day).getMonthZhi();
        int zhiIndex = indexOf(DIZHI, monthZhi);
        return (zhiIndex + 10) % 12 + 1;
    }

    /**
     * 择吉查询用的月份序号，与 getMonthIndex 相同（yearCode 为农历年编码，这里不需要）
     */
    public static int getDayIndex(int year, int month, int day, int yearCode) {
        return getMonthIndex(year, month, day);
    }

    /**
     * @param monthIndex getMonthIndex 的结果
     * @return 月柱，如"丙寅"（五虎遁：年干按立春分年）
     */
    public static String getMonthGanZhi(int year, int month, int day, int monthIndex) {
        int yearGan = lunar(year, month, day).getYearGanIndexByLiChun();
        int firstGan = (yearGan % 5) * 2 + 2;
        int gan = (firstGan + monthIndex - 1) % 10;
        int zhi = (monthIndex + 1) % 12;
        return TIANGAN[gan] + DIZHI[zhi];
    }

    /**
     * @return [0] 农历年（春节分年）的干支，[1] 年柱（立春分年）
     */
    public static String[] getYearGanZhi(int year, int month, int day) {
        Lunar lunar = lunar(year, month, day);
        return new String[]{lunar.getYearInGanZhi(), lunar.getYearInGanZhiByLiChun()};
    }

    /**
     * @return 日柱，如"甲子"
     */
    public static String getDayGanZhi(int year, int month, int day) {
        return lunar(year, month, day).getDayInGanZhi();
    }

    /**
     * @param hour 0-23
     * @return 时柱，如"甲子"（五鼠遁）
     */
    public static String getHourGanZhi(int year, int month, int day, int hour) {
        return Solar.fromYmdHms(year, month, day, hour, 0, 0).getLunar().getTimeInGanZhi();
    }

    /**
     * @return 农历年（春节分年）的生肖
     */
    public static String getShengxiao(int year, int month, int day) {
        return lunar(year, month, day).getYearShengXiao();
    }

    /**
     * @return 该年的地支
     */
    public static String getDizhi(int year) {
        return DIZHI[((year - 4) % 12 + 12) % 12];
    }

    private static int indexOf(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
