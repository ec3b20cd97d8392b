package com.tx.app.txapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.SearchActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Branches of the ask-a-master jobs: search keyword, login first, a master without services, the last page of the 问师 list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WenshiRulesTest {
    BackendStub backend;

    @Before
    public void setUp() throws Exception {
        AppRunner.clicksOn();
        UserSession.getInstance().logout();
        backend = AppRunner.startBackend();
        AppRunner.grantPermissions();
    }

    @After
    public void tearDown() {
        AppRunner.settle();
        backend.stop();
    }

    @Test
    public void searchNeedsKeywordAndSaysWhenNoneMatch() {
        WenshiJobsTest.seed(backend, 5);
        MainActivity main = AppRunner.start(MainActivity.class);
        WenshiJobsTest.openTab(main, 0, HomeFragment.class).getView().findViewById(R.id.tv_search).performClick();
        SearchActivity search = WenshiJobsTest.follow(main, SearchActivity.class);
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.recyclerView);
        search.findViewById(R.id.tv_search).performClick();
        AppRunner.settle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("风水");
        search.findViewById(R.id.tv_search).performClick();
        AppRunner.settle();
        assertEquals("暂无该老师", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void askingAndBuyingNeedLogin() {
        WenshiJobsTest.seed(backend, 2);
        MainActivity main = AppRunner.start(MainActivity.class);
        WenshiJobsTest.openTab(main, 0, HomeFragment.class).getView().findViewById(R.id.layout_ask).performClick();
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted(main).getComponent().getClassName());
        Class<?>[] pages = {TeacherDetail2Activity.class, TeacherMainActivity.class};
        for (Class<?> page : pages) {
            android.app.Activity teacher = AppRunner.start(new Intent(AppRunner.app(), page).putExtra("id", 2));
            teacher.findViewById(R.id.tv_pay).performClick();
            assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted(teacher).getComponent().getClassName());
        }
    }

    @Test
    public void payingAMasterWithoutServicesOpensNoOrder() {
        AppRunner.login(backend, WenshiJobsTest.PHONE);
        BackendStub.Teacher t = new BackendStub.Teacher();
        t.name = "无服务";
        int id = backend.addTeacher(t);
        android.app.Activity teacher = AppRunner.start(new Intent(AppRunner.app(), TeacherDetail2Activity.class).putExtra("id", id));
        teacher.findViewById(R.id.tv_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        assertNull(AppRunner.nextStarted(teacher));
    }

    @Test
    public void lastPageReachedKeepsPageForNextLoad() {
        WenshiJobsTest.seed(backend, 60);
        MainActivity main = AppRunner.start(MainActivity.class);
        View tab = WenshiJobsTest.openTab(main, 1, WenshiFragment.class).getView();
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.recyclerView);
        int[] expected = {2 + 60, 2 + 60, 2 + 65};
        for (int i = 0; i < expected.length; i++) {
            if (i == 2) {
                WenshiJobsTest.addTeachers(backend, 61, 65);
            }
            WenshiJobsTest.pullUp(main, tab);
            assertEquals(expected[i], rv.getAdapter().getItemCount());
        }
    }
}
