package com.tx.app.txapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tx.app.txapp.activity.InputInfoActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.MyBaziWuxingActivity;
import com.tx.app.txapp.activity.MyLiunianYunchnegActivity;
import com.tx.app.txapp.activity.MyMingpanActivity;
import com.tx.app.txapp.activity.MyShinianActivity;
import com.tx.app.txapp.activity.XinggeAnalysisActivity;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.backend.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.tx.app.txapp.HomeJobsTest.addPerson;
import static com.tx.app.txapp.HomeJobsTest.enter;
import static com.tx.app.txapp.HomeJobsTest.follow;
import static com.tx.app.txapp.HomeJobsTest.home;
import static com.tx.app.txapp.HomeJobsTest.input;
import static com.tx.app.txapp.HomeJobsTest.readingTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the home jobs rest on: InputInfoActivity's from-codes and name checks, no-person redirects, the lock. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeJobsTest.begin();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void inputOpensTheReadingItsFromCodeAsksForOrReturnsThePerson() {
        Object[][] codes = {{0, MyMingpanActivity.class}, {1, XinggeAnalysisActivity.class},
                {2, MyLiunianYunchnegActivity.class}, {3, MyShinianActivity.class}, {5, MyBaziWuxingActivity.class}};
        String[] names = {"甲一", "乙二", "丙三", "丁四", "戊五"};
        for (int i = 0; i < codes.length; i++) {
            InputInfoActivity input = input((Integer) codes[i][0]);
            enter(input, names[i]);
            Intent next = AppRunner.nextStarted(input);
            assertEquals(((Class<?>) codes[i][1]).getName(), next.getComponent().getClassName());
            assertEquals(names[i], ((User) next.getSerializableExtra("user")).getUsername());
            assertTrue(input.isFinishing());
        }

        User added = addPerson("己六"); // from 6 returns the person

        InputInfoActivity edit = AppRunner.start(new Intent(AppRunner.app(), InputInfoActivity.class)
                .putExtra("from", 4).putExtra("user", added));
        assertEquals("己六", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        enter(edit, "庚七");
        assertNull(AppRunner.nextStarted(edit));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("庚七", ((User) shadowOf(edit).getResultIntent().getSerializableExtra("user")).getUsername());
        assertEquals("庚七", LocalDataStore.findUserById(added.getId()).getUsername());
    }

    @Test
    public void withoutAPersonTheHomeItemsAndTheReadingsAskForOne() {
        MainActivity main = AppRunner.start(MainActivity.class);
        View home = home(main).getView();
        int[][] items = {{R.id.iv_avatar, 5}, {R.id.layout_my_mingpan, 0}, {R.id.layout_xingge_analysis, 1},
                {R.id.layout_liunian_yuncheng, 2}, {R.id.layout_shinian_dayun, 3}};
        for (int[] item : items) {
            home.findViewById(item[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = AppRunner.nextStarted(main);
            assertEquals(InputInfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(item[1], next.getIntExtra("from", -1));
        }

        String[] links = {"txapp://tx/mymingpan/", "txapp://tx/myxingge/"};
        Class<?>[] screens = {MyMingpanActivity.class, XinggeAnalysisActivity.class};
        for (int i = 0; i < links.length; i++) {
            Activity reading = AppRunner.start(AppRunner.nextStarted(HomeJobsTest.clickTile(backend, links[i])));
            assertEquals(screens[i], reading.getClass());
            assertTrue(reading.isFinishing());
            Intent next = AppRunner.nextStarted(reading);
            assertEquals(InputInfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i, next.getIntExtra("from", -1));
        }
    }

    /** Saves with the given name and returns the toast the screen answered with. */
    private static String confirm(InputInfoActivity input, String name) {
        ((EditText) input.findViewById(R.id.et_name)).setText(name);
        input.findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void nameAndBirthChecksRejectTheInput() {
        addPerson("张三");
        InputInfoActivity input = input(6);
        assertEquals("请输入姓名", confirm(input, ""));
        assertEquals("请选择生辰", confirm(input, "李四"));
        input.findViewById(R.id.tv_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入中文姓名", confirm(input, "Tom"));
        assertEquals("姓名的长度不能小于2位", confirm(input, "张"));
        assertEquals("该姓名的生辰资料已存在", confirm(input, "张三"));
        assertFalse(input.isFinishing());
    }

    @Test
    public void paidPersonSeesTheWholeReadingsInsteadOfTheLock() throws Exception {
        User u = addPerson("孙八");
        LocalDataStore.updateUserPayStatus(u.getId(), 1);
        MainActivity main = AppRunner.start(MainActivity.class);
        home(main).getView().findViewById(R.id.layout_liunian_yuncheng).performClick();
        List<String> texts = readingTexts(follow(main, MyLiunianYunchnegActivity.class));
        assertTrue(texts.contains("我的流年总运势"));
        assertFalse(texts.contains("点评你的每月运势"));
        JsonObject shensha = HomeJobsTest.fortune(backend, u, "base,bazi,liunian").getAsJsonObject("liunian").getAsJsonObject("shensha");
        assertTrue(texts.contains("　　　　　" + shensha.get("notice").getAsString())); // 注意事项, below 解析

        shadowOf(Looper.getMainLooper()).idle();
        home(main).getView().findViewById(R.id.layout_shinian_dayun).performClick();
        texts = readingTexts(follow(main, MyShinianActivity.class));
        JsonObject dashi = HomeJobsTest.fortune(backend, u, "base,bazi,shiniandy").getAsJsonObject("shiniandy").getAsJsonObject("dashi");
        assertTrue(texts.contains("您的吉神为：" + dashi.get("likegod").getAsString()));
        assertFalse(texts.contains("一眼看穿十年 提前安排妥当"));
    }
}
