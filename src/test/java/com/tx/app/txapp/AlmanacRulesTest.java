package com.tx.app.txapp;

import com.tx.app.txapp.bean.AlmanacData;
import com.tx.app.txapp.data.AlmanacLoader;
import com.tx.app.txapp.data.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The calendar rules the almanac's pages and the finder rest on, checked on dates whose values are known. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacRulesTest {

    @Test
    public void pillarsAndSolarTermMonthsOfKnownDates() {
        assertEquals("甲子", CalendarUtils.getDayGanZhi(2000, 1, 7));
        assertEquals("甲子", CalendarUtils.getDayGanZhi(1949, 10, 1));
        assertEquals("甲辰", CalendarUtils.getDayGanZhi(2024, 2, 10));
        assertEquals("辛未", CalendarUtils.getHourGanZhi(2000, 1, 7, 13)); // 甲日 子时 is 甲子, 未时 the eighth

        // months change on the 节 day: 小寒 2024-01-06, 立春 2024-02-04, 大雪 2024-12-06
        assertEquals(11, CalendarUtils.getMonthIndex(2024, 1, 5));
        assertEquals(12, CalendarUtils.getMonthIndex(2024, 1, 6));
        assertEquals(12, CalendarUtils.getMonthIndex(2024, 2, 3));
        assertEquals(1, CalendarUtils.getMonthIndex(2024, 2, 4));
        assertEquals(10, CalendarUtils.getMonthIndex(2024, 12, 5));
        assertEquals(11, CalendarUtils.getMonthIndex(2024, 12, 6));

        // the year pillar turns at 立春, the lunar year at 春节 (2024-02-10); months follow 五虎遁
        assertEquals("癸卯", CalendarUtils.getYearGanZhi(2024, 2, 3)[1]);
        assertEquals("甲辰", CalendarUtils.getYearGanZhi(2024, 2, 4)[1]);
        assertEquals("癸卯", CalendarUtils.getYearGanZhi(2024, 2, 9)[0]);
        assertEquals("甲辰", CalendarUtils.getYearGanZhi(2024, 2, 10)[0]);
        assertEquals("乙丑", CalendarUtils.getMonthGanZhi(2024, 2, 3, 12));
        assertEquals("丙寅", CalendarUtils.getMonthGanZhi(2024, 2, 4, 1));
    }

    private static AlmanacData day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return AlmanacLoader.getAlmanac(calendar);
    }

    @Test
    public void dayOfficerAndDutyGodOfKnownDates() {
        AlmanacLoader.getInstance().loadData(AppRunner.app());
        for (int i = 0; i < 10 && AlmanacLoader.getInstance().getShichenJx() == null; i++) {
            AppRunner.settle();
        }
        // 建 falls on the day of the month's own branch; at a 节 the officer of the day before repeats
        assertEquals("建日", day(2024, 2, 8).getJianchuName());  // 寅月 壬寅
        assertEquals("满日", day(2024, 2, 10).getJianchuName()); // 寅月 甲辰
        assertEquals("成日", day(2024, 2, 3).getJianchuName());  // 丑月 丁酉
        assertEquals("成日", day(2024, 2, 4).getJianchuName());  // 立春, 寅月 戊戌
        assertEquals("闭日", day(2000, 1, 7).getJianchuName());  // 丑月 甲子
        // 青龙 starts at 子 in 寅月: 寅 is 天刑, 辰 金匮; in 丑月 at 戌: 酉 is 勾陈
        assertEquals("天刑", day(2024, 2, 8).getZhishenBean().getName());
        assertEquals("金匮", day(2024, 2, 10).getZhishenBean().getName());
        assertEquals("勾陈", day(2024, 2, 3).getZhishenBean().getName());
    }

    @Test
    public void aDayWithItsGodsAndTasksCanBeSerialized() throws Exception {
        AlmanacData data = day(2024, 2, 8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(data);
        AlmanacData back = (AlmanacData) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(data.getJiShenJsonArr().toString(), back.getJiShenJsonArr().toString());
        assertEquals(data.getJiJsonArr().toString(), back.getJiJsonArr().toString());
    }
}
