package com.dh.commonutilslib.time;

import com.nlf.calendar.Solar;

import java.util.List;

/**
 * 某一公历日期对应的农历（由 cn.6tail:lunar 计算）
 */
public class Lunar {

    private com.nlf.calendar.Lunar mLunar;

    public Lunar(int type) {
        mLunar = Solar.fromYmd(2000, 1, 1).getLunar();
    }

    /**
     * @param month 1-12
     */
    public void setSolarDate(int year, int month, int day) {
        mLunar = Solar.fromYmd(year, month, day).getLunar();
    }

    public int getLunarYear() {
        return mLunar.getYear();
    }

    /**
     * @return 当天的第一个节日，没有时为 ""
     */
    public String getFestival() {
        List<String> festivals = mLunar.getFestivals();
        return festivals.isEmpty() ? "" : festivals.get(0);
    }
}
