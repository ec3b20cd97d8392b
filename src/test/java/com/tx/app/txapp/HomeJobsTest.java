package com.tx.app.txapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tx.app.txapp.activity.InputInfoActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.MyBaziWuxingActivity;
import com.tx.app.txapp.activity.MyLiunianYunchnegActivity;
import com.tx.app.txapp.activity.MyMingpanActivity;
import com.tx.app.txapp.activity.MyShinianActivity;
import com.tx.app.txapp.activity.UserCreateActivity;
import com.tx.app.txapp.activity.WebActivity;
import com.tx.app.txapp.activity.XinggeAnalysisActivity;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.app.txapp.fragment.HomeFragment;
import com.tx.backend.BackendStub;
import com.tx.loginmodule.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10–17: the home tab, entering a person, the bazi readings, switching and deleting persons. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = begin();
    }

    /** Logged out, a fresh backend, permissions granted. */
    static BackendStub begin() throws Exception {
        AppRunner.clicksOn();
        UserSession.getInstance().logout();
        AppRunner.grantPermissions();
        return AppRunner.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Fills the input screen as a user does (name, the picker's date confirmed) and saves. */
    static void enter(InputInfoActivity input, String name) {
        ((EditText) input.findViewById(R.id.et_name)).setText(name);
        input.findViewById(R.id.tv_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        input.findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle();
    }

    static InputInfoActivity input(int from) {
        return AppRunner.start(new Intent(AppRunner.app(), InputInfoActivity.class).putExtra("from", from));
    }

    /** Adds a person as the person list's "新增" does (from 6) and returns it. */
    static User addPerson(String name) {
        InputInfoActivity input = input(6);
        enter(input, name);
        return (User) shadowOf(input).getResultIntent().getSerializableExtra("user");
    }

    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number the day-score circle draws. */
    static String score(View home) throws Exception {
        Field f = home.findViewById(R.id.ysRoundView).getClass().getDeclaredField("centerText");
        f.setAccessible(true);
        return (String) f.get(home.findViewById(R.id.ysRoundView));
    }

    /** The backend's reading for a person today, asked as the app asks it. */
    static JsonObject fortune(BackendStub backend, User u, String type) throws Exception {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        URL url = new URL(backend.baseUrl() + "v1/app.tx/baziFortune.html?time=" + u.getTime() / 1000
                + "&sex=" + (u.getGender() == 2 ? 2 : 1) + "&date=" + day + "&type=" + type);
        try (InputStream in = url.openStream()) {
            String s = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new JsonParser().parse(s).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Binds every row of a reading's list so that all its texts are on screen. */
    static List<String> readingTexts(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 200000);
        return AppRunner.texts(a);
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = AppRunner.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T a = AppRunner.start(next);
        AppRunner.pass(600);
        return a;
    }

    /** The person list's row (after its header) that shows the name. */
    static int row(ListView lv, String name) {
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((User) lv.getAdapter().getItem(i)).getUsername())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Opens the home tab with a promo tile (CMS block 134) that links to the given address, and clicks it. */
    static MainActivity clickTile(BackendStub backend, String link) {
        backend.putBlock("134", BackendStub.item("title", "测算", "image", backend.baseUrl() + "none.png", "url", link, "imgindex", 0));
        MainActivity main = AppRunner.start(MainActivity.class);
        home(main).getView().findViewById(R.id.iv_bottom_img_left).performClick();
        return main;
    }

    /** Picks the person on the reading's 切换 list, as a user does, and hands the choice back to the reading. */
    static void switchPerson(Activity reading, String name) {
        reading.findViewById(R.id.tv_header_right).performClick();
        Intent listIntent = AppRunner.nextStarted(reading);
        UserCreateActivity list = AppRunner.start(listIntent);
        ListView lv = list.findViewById(R.id.listView);
        lv.performItemClick(null, row(lv, name), 0);
        AppRunner.settle();
        assertTrue(list.isFinishing());
        shadowOf(reading).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        AppRunner.settle();
    }

    @Test
    public void newPersonEnteredFromHomeShowsWithTheDaysScore() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.settle();
        View home = home(main.get()).getView();
        assertEquals("完善您的生辰资料，才能解读八字五行哦！", text(home, R.id.tv_date));

        home.findViewById(R.id.tv_jiedu_now).performClick();
        Intent next = AppRunner.nextStarted(main.get());
        assertEquals(InputInfoActivity.class.getName(), next.getComponent().getClassName());
        main.pause();
        InputInfoActivity input = AppRunner.start(next);
        enter(input, "张三");
        User saved = (User) AppRunner.nextStarted(input).getSerializableExtra("user");
        main.resume();
        AppRunner.settle();

        JsonObject f = fortune(backend, saved, "base,yunshiday");
        assertEquals("张三 的八字五行", text(home, R.id.tv_username));
        assertEquals(f.getAsJsonObject("base").getAsJsonObject("wx").getAsJsonArray("d").get(0).getAsString() + "命",
                text(home, R.id.tv_xiyongshen));
        assertEquals(f.getAsJsonObject("yunshiday").getAsJsonObject("day").get("fen").getAsString(), score(home));
    }

    @Test
    public void homeTileOpensItsLink() {
        MainActivity main = clickTile(backend, "https://www.fortune-app.example/cs/");
        Intent web = AppRunner.nextStarted(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("jumpUrl").startsWith("https://www.fortune-app.example/cs/"));
    }

    @Test
    public void myBaziWuxingFromTheHomeTabShowsThePersonsBazi() throws Exception {
        User u = addPerson("李四");
        MainActivity main = AppRunner.start(MainActivity.class);
        home(main).getView().findViewById(R.id.layout_more).performClick();
        MyBaziWuxingActivity bz = follow(main, MyBaziWuxingActivity.class);
        List<String> texts = readingTexts(bz);
        assertTrue(texts.contains("李四"));
        String color = fortune(backend, u, "base,bazi,yunshiyue").getAsJsonObject("bazi").getAsJsonObject("youli").get("color").getAsString();
        assertTrue(texts.contains(color));
    }

    @Test
    public void myMingpanFromAHomeTileLinkShowsThePersonsChart() throws Exception {
        User u = addPerson("王五");
        MyMingpanActivity mp = follow(clickTile(backend, "txapp://tx/mymingpan/"), MyMingpanActivity.class);
        List<String> texts = readingTexts(mp);
        JsonObject bazi = fortune(backend, u, "base,bazi").getAsJsonObject("bazi");
        assertTrue(texts.contains("王五"));
        assertTrue(texts.contains(bazi.get("wangruo").getAsString()));
        assertTrue(texts.contains(bazi.get("like_god").getAsString()));
    }

    @Test
    public void switchingPersonOnTheChartShowsTheNewPersonsStars() throws Exception {
        User first = addPerson("冯一");
        first.setTime(first.getTime() - 400L * 24 * 3600 * 1000);
        first.update(first.getId());
        addPerson("陈二");
        MyMingpanActivity mp = follow(clickTile(backend, "txapp://tx/mymingpan/"), MyMingpanActivity.class);
        assertTrue(readingTexts(mp).contains("陈二"));
        switchPerson(mp, "冯一");
        List<String> texts = readingTexts(mp);
        JsonObject stars = fortune(backend, first, "base,bazi").getAsJsonObject("bazi").getAsJsonObject("xinshen");
        for (String kind : new String[]{"you", "bu"}) {
            for (JsonElement star : stars.getAsJsonArray(kind)) {
                assertTrue(texts.contains(star.getAsJsonObject().get("info").getAsString()));
            }
        }
    }

    @Test
    public void personalityFromTheHomeTabShowsThePersonsTraits() throws Exception {
        User u = addPerson("赵六");
        MainActivity main = AppRunner.start(MainActivity.class);
        home(main).getView().findViewById(R.id.layout_xingge_analysis).performClick();
        XinggeAnalysisActivity xg = follow(main, XinggeAnalysisActivity.class);
        JsonObject xingge = fortune(backend, u, "base,bazi,xingge").getAsJsonObject("xingge");
        View root = xg.getWindow().getDecorView();
        assertEquals("赵六", text(root, R.id.tv_username));
        assertEquals(xingge.get("you").getAsString(), text(root, R.id.tv_xingge_you));
        assertEquals(xingge.get("que").getAsString(), text(root, R.id.tv_xingge_que));
    }

    @Test
    public void yearlyAndTenYearReadingsShowTheFreePartsAndTheLock() throws Exception {
        addPerson("钱七");
        MyLiunianYunchnegActivity ln = follow(clickTile(backend, "txapp://tx/myliunian/"), MyLiunianYunchnegActivity.class);
        List<String> texts = readingTexts(ln);
        assertTrue(texts.contains("钱七"));
        assertTrue(texts.contains("点评你的每月运势"));
        assertFalse(texts.contains("我的流年总运势"));

        MainActivity main = AppRunner.start(MainActivity.class);
        home(main).getView().findViewById(R.id.layout_shinian_dayun).performClick();
        MyShinianActivity sn = follow(main, MyShinianActivity.class);
        texts = readingTexts(sn);
        assertTrue(texts.contains("钱七"));
        assertTrue(texts.contains("一眼看穿十年 提前安排妥当"));
    }

    @Test
    public void switchingPersonUpdatesTheHomeTab() throws Exception {
        addPerson("周一");
        addPerson("吴二");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.settle();
        View home = home(main.get()).getView();
        assertEquals("吴二 的八字五行", text(home, R.id.tv_username));

        home.findViewById(R.id.layout_more).performClick();
        main.pause();
        MyBaziWuxingActivity bz = follow(main.get(), MyBaziWuxingActivity.class);
        switchPerson(bz, "周一");
        assertTrue(readingTexts(bz).contains("周一"));
        main.resume();
        AppRunner.settle();
        assertEquals("周一 的八字五行", text(home, R.id.tv_username));
    }

    @Test
    public void deletingAPersonRemovesItFromTheBackend() {
        AppRunner.login(backend, "13800000001");
        addPerson("孙八");
        addPerson("郑九");
        UserCreateActivity list = AppRunner.start(UserCreateActivity.class);
        ListView lv = list.findViewById(R.id.listView);
        assertEquals(2, lv.getAdapter().getCount() - 1);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, row(lv, "孙八"), 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppRunner.settle();
        assertFalse(AppRunner.texts(list).contains("孙八"));

        List<String> again = AppRunner.texts(AppRunner.start(UserCreateActivity.class));
        assertTrue(again.contains("郑九"));
        assertFalse(again.contains("孙八"));
    }

    @Test
    public void editingAPersonWhileLoggedInRenamesItsStoredRecord() {
        AppRunner.login(backend, "13800000001");
        addPerson("孙八");
        UserCreateActivity list = AppRunner.start(UserCreateActivity.class);
        ListView lv = list.findViewById(R.id.listView);
        lv.getAdapter().getView(row(lv, "孙八"), null, lv).findViewById(R.id.iv_edit).performClick();
        enter(follow(list, InputInfoActivity.class), "郑九");
        int uid = UserSession.getInstance().getUserData().getUid();
        assertNull(LocalDataStore.findUser("孙八", uid));
        assertEquals("郑九", LocalDataStore.findUser("郑九", uid).getUsername());
    }
}
