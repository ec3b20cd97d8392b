package com.tx.app.txapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tx.app.txapp.activity.ConfirmOrderActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.MatchActivity;
import com.tx.app.txapp.activity.SearchActivity;
import com.tx.app.txapp.activity.SearchFilterActivity;
import com.tx.app.txapp.activity.TeacherDetail2Activity;
import com.tx.app.txapp.activity.TeacherMainActivity;
import com.tx.app.txapp.fragment.HomeFragment;
import com.tx.app.txapp.fragment.WenshiFragment;
import com.tx.backend.BackendStub;
import com.tx.loginmodule.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ask a master (jobs 19, 23-27): the 问师 tab, teacher search, filter and matching, teacher pages, buying a service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
public class WenshiJobsTest {
    static final String PHONE = "13800000001";
    BackendStub backend;

    @Before
    public void setUp() throws Exception {
        AppRunner.clicksOn();
        UserSession.getInstance().logout();
        backend = AppRunner.startBackend();
        seed(backend, 35);
        AppRunner.grantPermissions();
    }

    @After
    public void tearDown() {
        AppRunner.settle();
        UserSession.getInstance().logout();
        backend.stop();
    }

    /** Services 1 八字命理, 2 婚恋情感; items 201, 202 (also services: the confirm order searches by item id); n teachers. */
    static void seed(BackendStub backend, int n) {
        backend.addServer(1, "八字命理");
        backend.addServer(2, "婚恋情感");
        backend.addServer(201, "图文详批");
        backend.addServer(202, "语音解答");
        backend.addServiceItem(201, "图文详批", "99.00", "199.00");
        backend.addServiceItem(202, "语音解答", "199.00", "299.00");
        backend.putTagInfo("八字", "以出生时间推算命理");
        backend.putBlock("", BackendStub.item("sid", "1", "types", "2", "result", "八字,婚恋"));
        backend.putBlock("122", BackendStub.item("title", "支付宝支付", "paytype", "alipay", "isshow", "1", "versioncode", "1"));
        addTeachers(backend, 1, n);
    }

    /** 老师i: male if odd; every 3rd 婚恋 (service 2) else 八字 (1); every 5th also under its items. */
    static void addTeachers(BackendStub backend, int from, int to) {
        for (int i = from; i <= to; i++) {
            BackendStub.Teacher t = new BackendStub.Teacher();
            String field = i % 3 == 0 ? "婚恋" : "八字";
            t.name = "老师" + i;
            t.gender = i % 2 == 0 ? 2 : 1;
            t.price = "99.00";
            t.marketPrice = "199.00";
            t.serviceDesc = "擅长" + field;
            t.fields.add(field);
            t.tags.add(field);
            t.serverIds.add(i % 3 == 0 ? 2 : 1);
            if (i % 5 == 0) {
                t.serverIds.addAll(Arrays.asList(201, 202));
            }
            t.itemIds.add(201);
            t.itemIds.add(202);
            t.honor.add("协会会员" + i);
            backend.addTeacher(t);
        }
    }

    static <T extends Fragment> T openTab(MainActivity main, int index, Class<T> cls) {
        ((BottomBarLayout) main.findViewById(R.id.bbl)).getChildAt(index).performClick();
        AppRunner.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no tab " + cls);
    }

    static List<String> shown(Activity a) {
        return layout(a, 8000);
    }

    /** Lays the window out (8000 px high: every list item is bound) and returns its visible texts. */
    static List<String> layout(Activity a, int height) {
        for (int i = 0; i < 2; i++) {
            lay(a.getWindow().getDecorView(), height);
            AppRunner.settle();
        }
        return AppRunner.texts(a);
    }

    static void lay(View d, int height) {
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, height);
    }

    /** Scrolls the tab's list to its end and pulls it up, as the user does to load more. */
    static void pullUp(Activity a, View tab) {
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.recyclerView);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(a, 1920);
        View refresh = tab.findViewById(R.id.smartRefresh);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 100;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] dy = {0, 100, 900, 900};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], x, y - dy[i], 0));
        }
        AppRunner.settle();
    }

    /** The logged-in user buys service 201 of the teacher, pays and reviews it (through the backend's API). */
    void review(int teacherId, String content) throws Exception {
        String auth = "access_token=" + UserSession.getInstance().getToken() + "&reid=" + teacherId + "&servers_id=201";
        JsonObject order = new JsonParser().parse(post("v1/app.tx/createOrder.html", auth + "&bid=2"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("order_info");
        backend.markPaid(order.get("order_sn").getAsString());
        post("v1/app.tx/sendReview.html", auth + "&order_id=" + order.get("id") + "&score=5&content=" + URLEncoder.encode(content, "UTF-8"));
    }

    String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static void has(List<String> texts, String... wanted) {
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(wanted)));
    }

    static Intent forResult(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = AppRunner.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppRunner.start(next);
    }

    @Test
    public void wenshiTabListsTeachersAndLoadsNextPage() {
        MainActivity main = AppRunner.start(MainActivity.class);
        View tab = openTab(main, 1, WenshiFragment.class).getView();
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.recyclerView);
        has(shown(main), "老师1", "擅长八字");
        assertEquals(2 + 30, rv.getAdapter().getItemCount());
        pullUp(main, tab);
        assertEquals(2 + 35, rv.getAdapter().getItemCount());
        rv.scrollToPosition(2);
        shown(main);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = AppRunner.nextStarted(main);
        assertEquals(TeacherDetail2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void keywordSearchFindsOnlyMatchingTeachers() {
        MainActivity main = AppRunner.start(MainActivity.class);
        openTab(main, 0, HomeFragment.class).getView().findViewById(R.id.tv_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("婚恋");
        search.findViewById(R.id.tv_search).performClick();
        AppRunner.settle();
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.recyclerView);
        assertEquals(11, rv.getAdapter().getItemCount()); // 3, 6, ... 33
        List<String> texts = shown(search);
        has(texts, "老师3", "老师33");
        assertFalse(texts.contains("老师1"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TeacherMainActivity teacher = follow(search, TeacherMainActivity.class);
        assertEquals("老师3", ((TextView) teacher.findViewById(R.id.tv_header_mid)).getText().toString());
    }

    @Test
    public void filterNarrowsByGender() {
        MainActivity main = AppRunner.start(MainActivity.class);
        openTab(main, 0, HomeFragment.class).getView().findViewById(R.id.layout_search_teacher).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        search.findViewById(R.id.tv_filter).performClick();
        Intent filterIntent = forResult(search);
        SearchFilterActivity filter = AppRunner.start(filterIntent);
        ((RadioGroup) filter.findViewById(R.id.rg_gender)).check(R.id.rb_gender_female);
        filter.findViewById(R.id.tv_confirm).performClick();
        shadowOf(search).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        AppRunner.settle();
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.recyclerView);
        assertEquals(17, rv.getAdapter().getItemCount()); // 2, 4, ... 34
        List<String> texts = shown(search);
        has(texts, "老师2");
        assertFalse(texts.contains("老师1") || texts.contains("老师3"));
    }

    @Test
    public void matchingReturnsServiceAndTag() {
        MainActivity main = AppRunner.start(MainActivity.class);
        openTab(main, 0, HomeFragment.class).getView().findViewById(R.id.layout_search_teacher).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        search.findViewById(R.id.tv_match).performClick();
        Intent matchIntent = forResult(search);
        MatchActivity match = AppRunner.start(matchIntent);
        RecyclerView rv = (RecyclerView) match.findViewById(R.id.recyclerView);
        shown(match);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView_start).performClick();
        AppRunner.settle();
        shown(match);
        ViewPager servers = (ViewPager) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewPager);
        GridView grid = (GridView) ((ViewGroup) servers.getChildAt(0)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AppRunner.settle();
        has(shown(match), "八字命理");
        RecyclerView results = (RecyclerView) rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerView);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRunner.settle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("什么是八字", ((TextView) hint.findViewById(R.id.tv_hint_title)).getText().toString());
        hint.findViewById(R.id.tv_confirm).performClick();
        Intent result = shadowOf(match).getResultIntent();
        assertEquals("八字", result.getStringExtra("tag"));
        assertEquals("1", result.getStringExtra("sid"));
        shadowOf(search).receiveResult(matchIntent, Activity.RESULT_OK, result);
        AppRunner.settle();
        assertEquals(20, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(shown(search).contains("老师3"));
    }

    @Test
    public void teacherPagesFromDeepLinksShowDetailsAndReviews() throws Exception {
        AppRunner.login(backend, PHONE);
        review(5, "很准，谢谢老师");
        MainActivity main = AppRunner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("txapp://ws/teacher/guide/?id=5"))
                .setClass(AppRunner.app(), MainActivity.class));
        AppRunner.pass(700);
        TeacherMainActivity guide = follow(main, TeacherMainActivity.class);
        has(shown(guide), "老师5", "很准，谢谢老师");
        guide.findViewById(R.id.tv_header_right).performClick();
        TeacherDetail2Activity home = follow(guide, TeacherDetail2Activity.class);
        has(shown(home), "老师5", "协会会员5", "很准，谢谢老师");

        MainActivity main2 = AppRunner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("txapp://ws/teacher/home/?id=7"))
                .setClass(AppRunner.app(), MainActivity.class));
        AppRunner.pass(700);
        has(shown(follow(main2, TeacherDetail2Activity.class)), "协会会员7");
    }

    @Test
    public void choosingServiceOpensConfirmOrderWithItsPrice() {
        AppRunner.login(backend, PHONE);
        TeacherDetail2Activity teacher = AppRunner.start(new Intent(AppRunner.app(), TeacherDetail2Activity.class).putExtra("id", 4));
        teacher.findViewById(R.id.tv_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        lay(dialog.getWindow().getDecorView(), 1920);
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.tv_pay).performClick();
        ConfirmOrderActivity confirm = follow(teacher, ConfirmOrderActivity.class);
        has(shown(confirm), "语音解答", "￥199.00", "老师4");
        confirm.findViewById(R.id.tv_change).performClick(); // another teacher offering 202: 老师5, 10, ...
        Intent change = forResult(confirm);
        SearchActivity choose = AppRunner.start(change);
        RecyclerView rv = (RecyclerView) choose.findViewById(R.id.recyclerView);
        assertEquals(7, rv.getAdapter().getItemCount());
        shown(choose);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(confirm).receiveResult(change, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        List<String> texts = shown(confirm);
        has(texts, "老师5", "￥199.00");
        assertFalse(texts.contains("老师4"));
        confirm.findViewById(R.id.tv_pay).performClick();
        AppRunner.settle();
        assertEquals(1, backend.orderSns(PHONE).size());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast()); // Alipay's stand-in answers unpaid
    }

    @Test
    public void askEntryOpensAskAMasterSearch() {
        AppRunner.login(backend, PHONE);
        MainActivity main = AppRunner.start(MainActivity.class);
        openTab(main, 0, HomeFragment.class).getView().findViewById(R.id.layout_ask).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_match).getVisibility());
        assertEquals(20, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
