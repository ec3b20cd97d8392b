package com.tx.app.txapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.commonutilslib.SpUtils;

import com.tx.app.txapp.activity.GuideActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.MyMingpanActivity;
import com.tx.app.txapp.activity.SplashActivity;
import com.tx.app.txapp.fragment.HomeFragment;
import com.tx.app.txapp.fragment.MyFragment;
import com.tx.app.txapp.fragment.WenshiFragment;
import com.tx.app.txapp.permission.SplashPermissions;
import com.tx.backend.BackendStub;
import com.tx.loginmodule.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the app starts (splash, first-start guide, later starts) and the main shell (tabs, exit). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        UserSession.getInstance().logout();
        backend = AppRunner.startBackend();
        AppRunner.grantPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Starts the app from its launcher icon, lets the splash time pass and returns what the splash started. */
    private static Intent launch() {
        Intent launcher = AppRunner.app().getPackageManager()
                .getLaunchIntentForPackage(AppRunner.app().getPackageName());
        Activity splash = AppRunner.start(launcher);
        AppRunner.pass(2000);
        assertTrue(splash.isFinishing());
        return AppRunner.nextStarted(splash);
    }

    /** The tab fragments MainActivity has added to its container (Glide's fragment is not one of them). */
    private static List<Fragment> tabs(MainActivity main) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.layout_container) {
                out.add(f);
            }
        }
        return out;
    }

    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : tabs(main)) {
            if (!f.isHidden()) {
                assertNull("one tab shown at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static MainActivity startMain() {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return AppRunner.start(next);
    }

    @Test
    public void firstStartShowsGuideWhoseButtonOpensMain() {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = AppRunner.start(next);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        View start = guide.findViewById(R.id.tv_start);
        assertEquals(View.GONE, start.getVisibility());

        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertTrue(AppRunner.texts(guide).contains("立即体验"));
        start.performClick();
        AppRunner.settle();
        assertEquals(MainActivity.class.getName(), AppRunner.nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartOpensMainOnHomeTab() {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        MainActivity main = startMain();
        Fragment home = shownTab(main);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
        assertTrue(AppRunner.texts(main).contains("我的八字五行"));

        // the start command's sample banner leads to a screen
        backend.seedSample();
        main = startMain();
        AppRunner.pass(600);
        shownTab(main).getView().findViewById(R.id.bootpage_banner).performClick();
        assertEquals(MyMingpanActivity.class.getName(), AppRunner.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void bottomBarSwitchesTabs() {
        launch();
        MainActivity main = startMain();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bbl);
        Fragment home = shownTab(main);

        bar.getChildAt(1).performClick();
        AppRunner.settle();
        assertTrue(shownTab(main) instanceof WenshiFragment);
        assertFalse(AppRunner.texts(main).contains("我的八字五行"));

        bar.getChildAt(2).performClick();
        AppRunner.settle();
        assertTrue(shownTab(main) instanceof MyFragment);
        assertTrue(AppRunner.texts(main).contains("我的测算"));

        bar.getChildAt(0).performClick();
        AppRunner.settle();
        assertSame(home, shownTab(main));
        assertEquals(3, tabs(main).size());
    }

    @Test
    public void backTwiceExits() {
        launch();
        MainActivity main = startMain();
        pressBack(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        pressBack(main);
        assertTrue(main.isFinishing());
        assertEquals(1, SpUtils.getInstance().getInt("isNeedShowPerfectPayUserInfo"));
    }

    /** Starts the app installed at versionName; returns the simple name of the screen the splash opened. */
    private static String startInstalled(String versionName) {
        shadowOf(AppRunner.app().getPackageManager())
                .getInternalMutablePackageInfo(AppRunner.app().getPackageName()).versionName = versionName;
        return launch().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void guideOnlyOnFirstStartOrMajorMinorRise() {
        assertEquals("GuideActivity", startInstalled("1.2.3"));
        assertEquals("1.2.3", SpUtils.getInstance().getString("version"));
        assertEquals("1.2.3", SpUtils.getInstance().getString("version_temp"));
        assertEquals("MainActivity", startInstalled("1.2.3"));
        assertEquals("MainActivity", startInstalled("1.2.9"));
        assertEquals("1.2.9", SpUtils.getInstance().getString("version"));
        assertEquals("1.2.3", SpUtils.getInstance().getString("version_temp"));
        assertEquals("GuideActivity", startInstalled("1.3.0"));
        assertEquals("GuideActivity", startInstalled("2.0.0"));
        assertEquals("MainActivity", startInstalled("1.9.0"));
        assertEquals("1.9.0", SpUtils.getInstance().getString("version"));
        assertEquals("2.0.0", SpUtils.getInstance().getString("version_temp"));
    }

    @Test
    public void deniedPermissionsAreExplainedAndAskedAgain() {
        shadowOf(AppRunner.app()).denyPermissions(AppRunner.PERMISSIONS);
        for (String permission : SplashPermissions.PERMISSIONS) {
            shadowOf(AppRunner.app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        SplashActivity splash = AppRunner.start(SplashActivity.class);
        pressBack(splash);
        assertFalse(splash.isFinishing());
        AppRunner.pass(2000);

        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(rationale).contains("部分权限需要您的授权，才能正常使用"));
        ((AlertDialog) rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(SplashPermissions.PERMISSIONS), Arrays.asList(request.requestedPermissions));

        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AppRunner.settle();
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(explanation).contains("权限说明"));
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(again).contains("部分权限需要您的授权，才能正常使用"));

        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.settle();
        explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(explanation).contains("权限说明"));
        explanation.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.settle();
        assertTrue(splash.isFinishing());
        for (Intent i = AppRunner.nextStarted(splash); i != null; i = AppRunner.nextStarted(splash)) {
            assertNull("only permission requests, no screen", i.getComponent());
        }
    }

    private static List<String> dialogTexts(Dialog dialog) {
        assertTrue(dialog.isShowing());
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRunner.settle();
    }
}
