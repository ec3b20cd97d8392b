package com.tx.app.txapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.icu.util.ChineseCalendar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tx.app.txapp.activity.AlmanacActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.YiJiActivity;
import com.tx.app.txapp.adapter.AlmanacAdapter3;
import com.tx.app.txapp.data.AlmanacLoader;
import com.tx.backend.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 21, 22: the almanac tables, the almanac's day pages, date picker and dialogs, and the auspicious-day finder. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacJobsTest {
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String OFFICERS = "建除满平定执破危成收开闭";

    private BackendStub backend;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        AppRunner.grantPermissions();
        File file = File.createTempFile("jixiongyj", ".db");
        try (InputStream in = AppRunner.app().getResources().openRawResource(R.raw.jixiongyj)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    @After
    public void tearDown() {
        AppRunner.settle(); // lets ButterKnife's click guard open again
        db.close();
        backend.stop();
    }

    /** MainActivity (which loads the almanac tables), then its almanac icon, as the user opens the almanac. */
    private static AlmanacActivity openAlmanac() {
        MainActivity main = AppRunner.start(MainActivity.class);
        AppRunner.pass(2000);
        for (int i = 0; i < 10 && AlmanacLoader.getInstance().getShichenJx() == null; i++) {
            AppRunner.settle();
        }
        while (AppRunner.nextStarted(main) != null) {
            // the start-up's own screens (guide, update) are not what this test follows
        }
        main.findViewById(R.id.iv_almanac).performClick();
        return AppRunner.start(AppRunner.nextStarted(main));
    }

    private static View page(AlmanacActivity almanac) {
        return ((AlmanacAdapter3) almanac.mViewPager.getAdapter()).getViewsByPosition().get(almanac.mViewPager.getCurrentItem());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Opens the almanac's date picker and picks the date with 完成. */
    private static void pickDate(AlmanacActivity almanac, int year, int month, int day) throws Exception {
        almanac.findViewById(R.id.layout_mid).performClick();
        pickInOpenPicker("完成", LocalDate.of(year, month, day));
    }

    /** Turns the open picker's year, month and day wheels (those from 1940 on) as a user's swipes do (the value
     *  changes and the wheel's listener hears it) and confirms. */
    private static void pickInOpenPicker(String confirm, LocalDate date) throws Exception {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] values = {date.getYear() - 1940, date.getMonthValue() - 1, date.getDayOfMonth() - 1};
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        List<NumberPicker> wheels = wheels(picker, new ArrayList<NumberPicker>());
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, values[i]);
        }
        clickText(picker, confirm);
        AppRunner.settle();
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static String pillar(LocalDate date) {
        int n = (int) Math.floorMod(ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 7), date), 60L); // 2000-01-07 甲子
        return "" + GAN.charAt(n % 10) + ZHI.charAt(n % 12);
    }

    private List<String> words(String column, int monthIndex, String pillar) {
        try (Cursor c = db.rawQuery("select " + column + " from huanglijx where yue=? and gz=?",
                new String[]{String.valueOf(monthIndex), pillar})) {
            return c.moveToNext() ? Arrays.asList(c.getString(0).split("、")) : new ArrayList<String>();
        }
    }

    private String explain(String word) {
        try (Cursor c = db.rawQuery("select explain from huangliyj_explain where yj_word=?", new String[]{word})) {
            return c.moveToNext() ? c.getString(0) : null;
        }
    }

    @Test
    public void almanacIconOpensTodaysPageWithLunarDatePillarsAndSpirits() {
        AlmanacActivity almanac = openAlmanac();
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", almanac.mTvTitle.getText().toString());
        View page = page(almanac);
        assertEquals(String.valueOf(today.getDayOfMonth()), text(page, R.id.tv_almanac_day));

        ChineseCalendar lunar = new ChineseCalendar();
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        lunar.setTimeInMillis(noon.getTimeInMillis());
        int d = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        String day = d == 10 ? "初十" : d == 20 ? "二十" : d == 30 ? "三十"
                : "初十廿".charAt((d - 1) / 10) + "" + "一二三四五六七八九".charAt((d - 1) % 10);
        String month = (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                + "正二三四五六七八九十冬腊".charAt(lunar.get(ChineseCalendar.MONTH)) + "月";
        assertEquals(month + day, text(page, R.id.tv_nongli));

        String dayPillar = pillar(today);
        assertEquals(dayPillar, text(page, R.id.tv_bazi_rizhu));
        // the day officer follows from the month's and the day's branches: 建 on the day of the month's own branch
        int officer = Math.floorMod(ZHI.indexOf(dayPillar.charAt(1)) - ZHI.indexOf(text(page, R.id.tv_bazi_yuezhu).charAt(1)), 12);
        assertEquals(String.valueOf(OFFICERS.charAt(officer)), text(page, R.id.tv_jianchu));
        for (int id : new int[]{R.id.tv_yi, R.id.tv_ji, R.id.tv_zhiri, R.id.tv_jishen, R.id.tv_xiong, R.id.tv_taishen, R.id.tv_pengzu}) {
            assertFalse(text(page, id).trim().isEmpty());
        }
    }

    @Test
    public void datePickerJumpsToTheChosenDateAndShowsItsAlmanac() throws Exception {
        AlmanacActivity almanac = openAlmanac();
        almanac.findViewById(R.id.layout_mid).performClick();
        LocalDate today = LocalDate.now();
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<NumberPicker>());
        assertEquals(Arrays.asList(today.getYear() - 1940, today.getMonthValue() - 1, today.getDayOfMonth() - 1),
                Arrays.asList(wheels.get(0).getValue(), wheels.get(1).getValue(), wheels.get(2).getValue()));
        pickInOpenPicker("完成", LocalDate.of(2027, 3, 15));
        assertEquals("2027年3月", almanac.mTvTitle.getText().toString());
        assertEquals("15", text(page(almanac), R.id.tv_almanac_day));

        pickDate(almanac, 2020, 1, 25);

        // 2020-01-25: 春节 (正月初一) before 立春, so the year pillar is still 己亥 and the month 丑 (丁丑);
        // day 丁卯: 丑月卯日 is 满, duty god 宝光, clashes 鸡 with 煞 west; 宜/忌 of 丑月丁卯 in the shipped table
        assertEquals("2020年1月", almanac.mTvTitle.getText().toString());
        View page = page(almanac);
        assertEquals("25", text(page, R.id.tv_almanac_day));
        assertEquals("正月初一", text(page, R.id.tv_nongli));
        assertEquals("己亥 丁丑 丁卯", text(page, R.id.tv_bazi_nianzhu) + " " + text(page, R.id.tv_bazi_yuezhu)
                + " " + text(page, R.id.tv_bazi_rizhu));
        assertEquals("满", text(page, R.id.tv_jianchu));
        assertEquals("宝光", text(page, R.id.tv_zhiri));
        assertEquals("冲鸡煞西", text(page, R.id.tv_chongsha));
        assertEquals("火", text(page, R.id.tv_wuxing));
        assertEquals("祭祀 祈福", text(page, R.id.tv_yi));
        assertEquals("服药 栽种", text(page, R.id.tv_ji));
        assertEquals("天恩 五合", text(page, R.id.tv_jishen));
        assertEquals("灾煞 天火", text(page, R.id.tv_xiong));
    }

    @Test
    public void yiDialogShowsEachWordsExplanationFromTheDatabase() throws Exception {
        AlmanacActivity almanac = openAlmanac();
        pickDate(almanac, 2020, 1, 25);
        View page = page(almanac);
        page.findViewById(R.id.layout_yi).performClick();
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertEquals("今日宜", text(root, R.id.tv_dialog_header_title));
        assertNotNull(explain("祭祀"));
        assertEquals("祭祀: " + explain("祭祀"), text(root, R.id.tv_yj_explain));
        clickText(root, "开市");
        assertEquals("开市: " + explain("开市"), text(root, R.id.tv_yj_explain));
    }

    /**
     * Checks the finder's list against the table: the days from today to 180 days on whose 宜 (or 忌) the word
     * stands. The month is the solar-term month; days 3-9 of a month (where its 节 may fall) are left out.
     */
    private List<LocalDate> assertListsDaysOf(YiJiActivity finder, String word, String column) {
        return assertListsDaysOf(finder, word, column, LocalDate.now(), LocalDate.now().plusDays(180));
    }

    private List<LocalDate> assertListsDaysOf(YiJiActivity finder, String word, String column, LocalDate from, LocalDate to) {
        ListView list = (ListView) finder.findViewById(R.id.listView_yiji);
        List<LocalDate> listed = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String[] ym = text(row, R.id.tv_xinli_year).split("\\.");
            listed.add(LocalDate.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]), Integer.parseInt(text(row, R.id.tv_xinli_day))));
        }
        assertFalse(listed.isEmpty());
        List<LocalDate> expected = new ArrayList<>();
        List<LocalDate> listedClear = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            int dom = d.getDayOfMonth();
            if (dom >= 3 && dom <= 9) {
                continue;
            }
            int monthIndex = (d.getMonthValue() + (dom <= 2 ? 9 : 10)) % 12 + 1; // 1 = 寅月 (from 立春)
            if (words(column, monthIndex, pillar(d)).contains(word)) {
                expected.add(d);
            }
            if (listed.contains(d)) {
                listedClear.add(d);
            }
        }
        assertEquals(expected, listedClear);
        for (LocalDate d : listed) {
            assertTrue(!d.isBefore(from) && !d.isAfter(to));
        }
        return listed;
    }

    /** Hands the finder's pick back as Android does, and checks the almanac shows that day with the word. */
    private static void assertAlmanacShows(AlmanacActivity almanac, Activity from, Intent request, LocalDate day,
                                           int layout, String word) {
        shadowOf(almanac).receiveResult(request, Activity.RESULT_OK, shadowOf(from).getResultIntent());
        AppRunner.settle();
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月", almanac.mTvTitle.getText().toString());
        View page = page(almanac);
        assertEquals(String.valueOf(day.getDayOfMonth()), text(page, R.id.tv_almanac_day));
        page.findViewById(layout).performClick();
        AppRunner.settle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word));
    }

    @Test
    public void marryButtonFindsTheDaysFitForWeddingsAndThePickOpensInTheAlmanac() throws Exception {
        AlmanacActivity almanac = openAlmanac();
        almanac.findViewById(R.id.tv_marry).performClick();
        Intent request = shadowOf(almanac).getNextStartedActivityForResult().intent;
        YiJiActivity finder = AppRunner.start(request);
        assertEquals("宜结婚", finder.mTvTitle.getText().toString());
        List<LocalDate> listed = assertListsDaysOf(finder, "嫁娶", "yi"); // 结婚 is 嫁娶 in the almanac's words
        assertNotNull(find(finder.getWindow().getDecorView(), "近期宜结婚的日子共有" + listed.size() + "天"));

        // a later range, picked with the finder's own start and end pickers
        LocalDate start = LocalDate.now().plusDays(30);
        LocalDate end = LocalDate.now().plusDays(90);
        ((TextView) finder.findViewById(R.id.tv_yj_end)).performClick();
        pickInOpenPicker("确定", end);
        ((TextView) finder.findViewById(R.id.tv_yj_start)).performClick();
        pickInOpenPicker("确定", start);
        listed = assertListsDaysOf(finder, "嫁娶", "yi", start, end);

        ListView list = (ListView) finder.findViewById(R.id.listView_yiji);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        assertTrue(finder.isFinishing());
        assertAlmanacShows(almanac, finder, request, listed.get(1), R.id.layout_yi, "嫁娶");
    }

    @Test
    public void allButtonCategoryOfTaboosFindsDaysAndReturnsThePickThroughTheCategoryScreen() {
        AlmanacActivity almanac = openAlmanac();
        almanac.findViewById(R.id.tv_all).performClick();
        Intent categoryRequest = shadowOf(almanac).getNextStartedActivityForResult().intent;
        Activity category = AppRunner.start(categoryRequest);
        category.findViewById(R.id.layout_yiji_switch).performClick(); // 宜 → 忌
        AppRunner.settle();
        clickText(category.getWindow().getDecorView(), "动土");
        Intent request = shadowOf(category).getNextStartedActivityForResult().intent;
        assertEquals(1, request.getIntExtra("yj", 0));
        YiJiActivity finder = AppRunner.start(request);
        assertEquals("忌动土", finder.mTvTitle.getText().toString());
        List<LocalDate> listed = assertListsDaysOf(finder, "动土", "ji");

        ListView list = (ListView) finder.findViewById(R.id.listView_yiji);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        shadowOf(category).receiveResult(request, Activity.RESULT_OK, shadowOf(finder).getResultIntent());
        assertTrue(category.isFinishing());
        assertAlmanacShows(almanac, category, categoryRequest, listed.get(0), R.id.layout_ji, "动土");
    }
}
