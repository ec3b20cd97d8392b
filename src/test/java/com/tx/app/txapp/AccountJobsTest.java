package com.tx.app.txapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.SpUtils;
import com.dh.mysharelib.platform.QqLogin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tx.app.txapp.activity.BindActivity;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.ModifyUserInfoActivity;
import com.tx.app.txapp.activity.PasswordResetActivity;
import com.tx.app.txapp.activity.ReLoginHintActivity;
import com.tx.app.txapp.activity.RegisterActivity;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.app.txapp.fragment.MyFragment;
import com.tx.backend.BackendStub;
import com.tx.loginmodule.api.UserApi;
import com.tx.loginmodule.session.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: jobs 4, 5, 28, 29, 30, 39, 40 from where the user starts them. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static final String PHONE = "13800000001";

    BackendStub backend;
    ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        UserSession.getInstance().logout();
        backend = AppRunner.startBackend();
        AppRunner.grantPermissions();
    }

    @After
    public void tearDown() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
        UserSession.getInstance().logout();
        backend.stop();
    }

    MainActivity startMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.settle();
        return mainController.get();
    }

    /** MainActivity on its 我的 tab. */
    MainActivity myTab() {
        MainActivity main = startMain();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(2).performClick();
        AppRunner.settle();
        return main;
    }

    /** The 我的 tab's view. */
    static View myView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** What the 我的 tab shows as the account. */
    static String username(MainActivity main) {
        return ((TextView) myView(main).findViewById(R.id.tv_username)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.settle();
    }

    /** Follows the screen the activity started. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = AppRunner.nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppRunner.start(next);
    }

    /** Hands a finished screen's result back to the screen that opened it. */
    static void returnResult(Activity opener, Activity finished) {
        Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
        shadowOf(opener).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppRunner.settle();
    }

    /** Whether a visible TextView in the view shows the text. */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A backend answer to one of the app's own API calls: the data, or the error message. */
    static class Answer implements ResultCallback<String> {
        String text;

        public void onSuccess(String data) {
            text = data;
        }

        public void onError(int code, String msg) {
            text = msg;
        }

        public void onComplete() {
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void askCode(Activity screen, String phone) {
        SpUtils.getInstance().remove("startGetCodeTime");
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.tv_get_verify_code);
        assertEquals("验证码发送成功", toast());
    }

    @Test
    public void logInWithPhoneAndCodeShowsTheAccountOnMyTab() {
        MainActivity main = myTab();
        assertEquals("登录/注册", username(main));
        click(main, R.id.layout_my_info);
        LoginActivity login = follow(main, LoginActivity.class);
        askCode(login, PHONE);
        type(login, R.id.et_verify_code, backend.lastCode(PHONE));
        click(login, R.id.tv_bind);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        assertEquals("138****0001", username(main));
    }

    @Test
    public void myTabBannerOpensTheLinkOfTheListARefreshBrought() {
        String old = "https://www.fortune-app.example/old/", now = "https://www.fortune-app.example/now/";
        backend.putBlock("140", BackendStub.item("title", "旧", "image", "", "url", old, "imgindex", 0));
        MainActivity main = myTab();
        backend.putBlock("140", BackendStub.item("title", "新", "image", "", "url", now, "imgindex", 0));
        ((SmartRefreshLayout) myView(main).findViewById(R.id.smartRefresh)).autoRefresh();
        AppRunner.settle();
        myView(main).findViewById(R.id.bootpage_banner).performClick();
        assertTrue(AppRunner.nextStarted(main).getStringExtra("jumpUrl").startsWith(now));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheBackendsMessage() {
        AppRunner.login(backend, PHONE);
        UserSession.getInstance().logout();
        MainActivity main = myTab();
        click(main, R.id.layout_my_info);
        LoginActivity login = follow(main, LoginActivity.class);
        askCode(login, PHONE);
        type(login, R.id.et_verify_code, "000000".equals(backend.lastCode(PHONE)) ? "111111" : "000000");
        click(login, R.id.tv_bind);
        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("登录/注册", username(main));
    }

    @Test
    public void registerANewAccount() {
        MainActivity main = myTab();
        click(main, R.id.layout_my_info);
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_phone, "13900000002");
        click(register, R.id.tv_get_verify_code);
        type(register, R.id.et_username, "zhangsan");
        type(register, R.id.et_password, "abc123");
        String code = backend.lastCode("13900000002");
        type(register, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.tv_register);
        assertEquals("验证码错误", toast());
        Answer taken = new Answer();
        UserApi.checkUsernameTaken(25, "zhangsan", taken);
        AppRunner.settle();
        assertEquals("false", taken.text);
        type(register, R.id.et_verify_code, code);
        click(register, R.id.tv_register);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        returnResult(login, register);
        assertTrue(login.isFinishing());
        assertEquals("zhangsan", UserSession.getInstance().getUserData().getUsername());
        assertEquals("139****0002", username(main));
    }

    @Test
    public void resetAPassword() {
        AppRunner.login(backend, PHONE);
        String name = UserSession.getInstance().getUserData().getUsername();
        UserSession.getInstance().logout();
        MainActivity main = myTab();
        click(main, R.id.layout_my_info);
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, R.id.tv_forget_password);
        Activity verify = follow(login, BindActivity.class);
        askCode(verify, PHONE);
        type(verify, R.id.et_verify_code, backend.lastCode(PHONE));
        click(verify, R.id.tv_bind);
        PasswordResetActivity reset = follow(verify, PasswordResetActivity.class);
        type(reset, R.id.et_password, "newpwd9");
        type(reset, R.id.et_password_confirm, "newpwd9");
        click(reset, R.id.tv_confirm);
        assertEquals("密码重置成功", toast());
        returnResult(verify, reset);
        returnResult(login, verify);
        assertTrue(login.isFinishing());
        assertEquals("138****0001", username(main));
        // the backend now takes the new password (the app's auto-login call)
        Answer answer = new Answer();
        UserApi.register(25, name, "newpwd9", "newpwd9", 1, "", answer);
        AppRunner.settle();
        assertTrue(answer.text, answer.text.contains("token"));
    }

    @Test
    public void editTheNickname() {
        AppRunner.login(backend, PHONE);
        MainActivity main = myTab();
        click(main, R.id.layout_my_info);
        ModifyUserInfoActivity profile = follow(main, ModifyUserInfoActivity.class);
        click(profile, R.id.layout_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("小明");
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle();
        assertEquals("小明", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
        // logged in afresh, the profile shows what the backend holds
        AppRunner.login(backend, PHONE);
        click(main, R.id.layout_my_info);
        profile = follow(main, ModifyUserInfoActivity.class);
        assertEquals("小明", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void logOut() {
        AppRunner.login(backend, PHONE);
        MainActivity main = myTab();
        assertEquals("138****0001", username(main));
        click(main, R.id.layout_my_info);
        ModifyUserInfoActivity profile = follow(main, ModifyUserInfoActivity.class);
        click(profile, R.id.tv_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle();
        assertTrue(profile.isFinishing());
        assertEquals("已退出登录", toast());
        assertEquals("登录/注册", username(main));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void anExpiredSessionOpensTheReLoginHint() {
        AppRunner.login(backend, PHONE);
        backend.expireToken(UserSession.getInstance().getToken());
        MainActivity main = myTab(); // the start's requests all meet the expired session
        ((SmartRefreshLayout) myView(main).findViewById(R.id.smartRefresh)).autoRefresh();
        AppRunner.pass(600);
        Intent hintIntent = null;
        for (Intent next; (next = AppRunner.nextStarted(main)) != null; ) {
            if (next.getComponent().getClassName().equals(ReLoginHintActivity.class.getName())) {
                assertNull("a second re-login screen", hintIntent);
                hintIntent = next;
            }
        }
        ReLoginHintActivity hint = AppRunner.start(hintIntent);
        // the backend's message of whichever request met the expired session first
        String shown = ((TextView) hint.findViewById(R.id.tv_hint)).getText().toString();
        assertTrue(shown, shown.equals("登录已失效，请重新登录") || shown.equals("请先登录"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("登录/注册", username(main));
        click(hint, R.id.tv_confirm);
        follow(hint, LoginActivity.class);
    }

    @Test
    public void startLoggedInLoadsTheUserInfo() {
        AppRunner.login(backend, PHONE);
        // only the session is stored; the rest comes from the backend on start
        UserSession session = UserSession.getInstance();
        session.saveSession(session.getToken(), session.getExpiresIn());
        MainActivity main = startMain();
        AppRunner.pass(600);
        assertEquals(PHONE, UserSession.getInstance().getUserData().getMobile());
        // the profile is incomplete: the 我的 tab shows the badge
        assertTrue(shows(((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(2), "1"));

        // a start closed before its delayed user-info request: the late reply reaches no closed screen
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            AppRunner.pass(600);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void afterAVersionRiseTheLocalPersonsReachTheAccount() {
        AppRunner.login(backend, PHONE);
        User person = new User();
        person.setUsername("老王");
        person.setGender(1);
        person.setTime(631152000000L);
        person.save();
        // a row of the older version: its uid column came with the upgrade and is empty
        LitePal.getDatabase().execSQL("update User set uid = NULL where id = " + person.getId());
        SpUtils.getInstance().putString("version_temp", "0.9.0");
        startMain();
        AppRunner.pass(600);
        assertEquals(0, LocalDataStore.findUsersWithoutUid().size());
        Answer persons = new Answer();
        ApiService.getUserDataList(1, 20, persons);
        AppRunner.settle();
        assertTrue(persons.text, persons.text.contains("老王"));
    }

    @Test
    public void weChatAuthorizationHandsTheCodeToTheLoginScreen() {
        LoginActivity login = AppRunner.start(LoginActivity.class);
        click(login, R.id.iv_login_weixin);
        assertEquals("未安装微信", toast());
        Activity entry = AppRunner.start(weChatAnswer(BaseResp.ErrCode.ERR_OK, "wx-code-1"));
        assertTrue(entry.isFinishing());
        assertEquals("wx-code-1", SpUtils.getInstance().getString("wxcode"));
        entry = AppRunner.start(weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertTrue(entry.isFinishing());
        assertEquals("登录取消", toast());
    }

    /** The intent WeChat sends back to the app's WXEntryActivity after an authorization. */
    static Intent weChatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppRunner.app().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(AppRunner.app(), args);
        return shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    // ---------------------------------------------------------------- branches

    @Test
    public void loginInputRules() {
        LoginActivity login = AppRunner.start(LoginActivity.class);
        click(login, R.id.tv_get_verify_code);
        assertEquals("请输入手机号", toast());
        click(login, R.id.tv_bind);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, "1380000000");
        click(login, R.id.tv_get_verify_code);
        assertEquals("手机格式有误", toast());
        askCode(login, PHONE);
        click(login, R.id.tv_get_verify_code);
        assertEquals("一分钟内不能频繁获取短信", toast());
        click(login, R.id.tv_bind);
        assertEquals("请输入手机验证码", toast());
        assertNull(backend.lastCode("1380000000"));
    }

    @Test
    public void aThirdPartyAccountIsBoundOnceThenLogsInDirectly() throws Exception {
        AppRunner.login(backend, PHONE);
        int uid = UserSession.getInstance().getUserData().getUid();
        UserSession.getInstance().logout();
        // unbound: QQ's answer leads to binding a phone
        LoginActivity login = AppRunner.start(LoginActivity.class);
        qqAnswers(login, "qq-open-1");
        Activity bind = follow(login, BindActivity.class);
        assertEquals("您正在使用QQ登录，绑定手机号后可使用QQ或手机号登录",
                ((TextView) bind.findViewById(R.id.tv_hint)).getText().toString());
        askCode(bind, PHONE);
        type(bind, R.id.et_verify_code, backend.lastCode(PHONE));
        click(bind, R.id.tv_bind);
        assertEquals("绑定成功", toast());
        returnResult(login, bind);
        assertTrue(login.isFinishing());
        assertEquals(uid, UserSession.getInstance().getUserData().getUid());
        // bound: the same QQ account logs in at once
        UserSession.getInstance().logout();
        login = AppRunner.start(LoginActivity.class);
        qqAnswers(login, "qq-open-1");
        assertTrue(login.isFinishing());
        assertEquals(uid, UserSession.getInstance().getUserData().getUid());
        // the profile shows it bound, and unbinds it
        MainActivity main = myTab();
        click(main, R.id.layout_my_info);
        ModifyUserInfoActivity profile = follow(main, ModifyUserInfoActivity.class);
        TextView qq = (TextView) profile.findViewById(R.id.tv_qq_bind);
        assertEquals("已绑定", qq.getText().toString());
        click(profile, R.id.layout_QQ_bind);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle();
        assertEquals("解绑成功", toast());
        assertEquals("未绑定", qq.getText().toString());
    }

    /** QQ's SDK answers the login started by the screen's QQ icon (the stand-in never does on its own). */
    static void qqAnswers(Activity screen, String openId) throws Exception {
        click(screen, R.id.iv_login_qq);
        Field qqLogin = screen.getClass().getDeclaredField("qqLogin");
        qqLogin.setAccessible(true);
        Field listener = QqLogin.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((IUiListener) listener.get(qqLogin.get(screen))).onComplete(new JSONObject()
                .put("access_token", "qq-token").put("expires_in", "7776000").put("openid", openId));
        AppRunner.settle();
    }

    @Test
    public void anUnknownAccountCannotResetItsPassword() {
        LoginActivity login = AppRunner.start(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        Activity verify = follow(login, BindActivity.class);
        askCode(verify, "13700000009");
        type(verify, R.id.et_verify_code, backend.lastCode("13700000009"));
        click(verify, R.id.tv_bind);
        assertEquals("该帐号不存在", toast());
        assertNull(AppRunner.nextStarted(verify));
    }
}
