package com.tx.app.txapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dh.commonutilslib.AppUtils;
import com.dh.commonutilslib.ClipboardUtils;
import com.dh.commonutilslib.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dh.selectimagelib.scanner.ImageScanner;
import com.tx.app.txapp.activity.AboutActivity;
import com.tx.app.txapp.activity.CustomServiceActivity;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.MyCsRecordListActivity;
import com.tx.app.txapp.activity.ScanQrcodeActivity;
import com.tx.app.txapp.activity.SplashActivity;
import com.tx.app.txapp.activity.TeacherDetail2Activity;
import com.tx.app.txapp.activity.WebActivity;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.data.UrlRouter;
import com.tx.appversionmanagerlib.dialog.NewVersionDialog;
import com.tx.appversionmanagerlib.download.DownLoadService;
import com.tx.backend.BackendStub;
import com.tx.loginmodule.session.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebJobsTest {
    BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        AppRunner.grantPermissions();
        shadowOf(AppRunner.app().getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
        backend.stop();
    }

    // ------------------------------------------------------------------ the ways in

    static MainActivity main(Uri link) {
        return AppRunner.start(new Intent(AppRunner.app(), MainActivity.class).setData(link));
    }

    /** Clicks bottom tab {@code index} of MainActivity, then the view {@code id} on it. */
    static void tap(MainActivity main, int index, int id) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(index).performClick();
        AppRunner.settle();
        main.findViewById(id).performClick();
        AppRunner.settle();
    }

    /** The screen {@code from} (null: the application) started, which must be {@code expected}, started in turn. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = from == null ? shadowOf(AppRunner.app()).getNextStartedActivity() : AppRunner.nextStarted(from);
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppRunner.start(next);
    }

    /** A CMS item (banner, grid, hot item) with a web link, opened as UrlRouter routes it. */
    static WebActivity page(String url, String image) {
        JsonObject item = BackendStub.item("title", "测算页", "url", url);
        if (image != null) {
            item.addProperty("image", image);
        }
        UrlRouter.routeSchemeUrl(AppRunner.app(), new Gson().fromJson(item, BaseCSItem.class));
        return follow(null, WebActivity.class);
    }

    /** The page calls a bridge handler; returns the answer the page receives. */
    static String bridge(WebActivity page, String handler) throws Exception {
        WebView web = page.findViewById(R.id.webView);
        JSONObject msg = new JSONObject().put("handlerName", handler).put("data", JSONObject.NULL).put("callbackId", "cb_1");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://call/" + URLEncoder.encode(msg.toString(), "UTF-8")));
        AppRunner.settle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1)).optString("responseData", null);
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The one picture in the gallery: a QR code of {@code text}. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            if (!uri.toString().contains("thumbnails")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String col = projection[i];
                    row[i] = col.equals(MediaStore.Images.Media.DATA) ? path : col.equals(MediaStore.Images.Media.SIZE)
                            ? String.valueOf(new File(path).length()) : col.equals(MediaStore.Images.Media.BUCKET_ID) ? "1" : "7";
                }
                c.addRow(row);
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The scan screen, to be destroyed at the test's end (it listens for LoginEvent on the app-wide EventBus). */
    static ActivityController<ScanQrcodeActivity> scanScreen(Intent intent) {
        ActivityController<ScanQrcodeActivity> screen = Robolectric.buildActivity(ScanQrcodeActivity.class, intent).setup();
        AppRunner.settle();
        return screen;
    }

    /** Picks the gallery picture (a QR code of text) on the scan screen and lets it decode. */
    static void scanPicture(ScanQrcodeActivity scan, String text) throws Exception {
        File f = new File(AppRunner.app().getCacheDir(), "qr.png");
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        ImageIO.write(img, "png", f);
        Gallery.path = f.getAbsolutePath();
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        Field scanned = ImageScanner.class.getDeclaredField("instance"); // the picker's scan of an earlier test's gallery
        scanned.setAccessible(true);
        scanned.set(null, null);
        scan.findViewById(R.id.tv_header_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertTrue(pick.intent.filterEquals(shadowOf(scan).getNextStartedActivity()));
        Activity picker = AppRunner.start(pick.intent);
        GridView grid = picker.findViewById(R.id.gridView_take_pic);
        grid.performItemClick(null, 0, 0);
        shadowOf(scan).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.pass(1000); // the screen starts the decode a second after the pick
        for (Thread decode : Thread.getAllStackTraces().keySet()) {
            if (decode.getName().equals("QRCodeView-decode")) {
                decode.join(30000);
            }
        }
        AppRunner.settle();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void deepLinkOpensWebPage() throws Exception {
        String url = backend.baseUrl() + "page.html";
        MainActivity main = main(Uri.parse("txapp://public/go/?url=" + URLEncoder.encode(url, "UTF-8")));
        AppRunner.pass(700);
        WebActivity page = follow(main, WebActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(url + "?spread="));
    }

    @Test
    public void bridgeIsLoginAnswersLoginState() throws Exception {
        WebActivity page = page(backend.baseUrl() + "page.html", null);
        assertEquals("0", bridge(page, "isLogin"));
        AppRunner.login(backend, "13800000011");
        assertEquals("1", bridge(page, "isLogin"));
    }

    @Test
    public void shareOpensDialogAndReportsWechatMissing() throws Exception {
        WebActivity page = page(backend.baseUrl() + "page.html", backend.baseUrl() + "share.png");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_header_right).getVisibility());
        page.findViewById(R.id.layout_header_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView items = sheet.findViewById(R.id.recyclerView_share);
        layout(items);
        assertEquals(4, items.getAdapter().getItemCount());
        items.getChildAt(0).performClick();
        AppRunner.settle();
        assertFalse(sheet.isShowing());
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsVersionAndDownloadsNewerOne() throws Exception {
        byte[] apk = new byte[100000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
        backend.putAppVersion("tx", 1, 2, "1.1.0", apk);
        MainActivity main = main(null);
        tap(main, 2, R.id.layout_about);
        AboutActivity about = follow(main, AboutActivity.class);
        assertEquals("示例 V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.layout_check_update).performClick();
        AppRunner.settle();
        NewVersionDialog dialog = (NewVersionDialog) ShadowDialog.getLatestDialog();
        assertEquals("V1.1.0", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        // the system starts the download service the dialog asked for
        Robolectric.buildService(DownLoadService.class, shadowOf(about).getNextStartedService()).create().startCommand(0, 1);
        dialog.findViewById(R.id.tv_update).performClick();
        Intent install = null;
        for (int i = 0; i < 20 && install == null; i++) {
            AppRunner.settle();
            install = shadowOf(about).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.tx.app.txapp.fileprovider", install.getData().getAuthority());
        File file = new File(about.getExternalFilesDir(null), "Download/com.tx.app.txapp_release_1.1.0.apk");
        assertEquals(apk.length, file.length());
    }

    @Test
    public void updateCheckedOnStart() throws Exception {
        backend.putAppVersion("tx", 1, 3, "1.2.0", new byte[100]);
        MainActivity main = main(null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewVersionDialog);
        AppRunner.pass(600);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewVersionDialog && dialog.isShowing());
        assertEquals("V1.2.0", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals(DownLoadService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void scannedOrderLinkBindsAfterLogin() throws Exception {
        String sn = backend.addUnboundOrder(BackendStub.BID_TX, 100, "张三", 1, "1990-01-01 08:00");
        String link = backend.baseUrl() + backend.addScanCode(sn);
        MainActivity main = main(null);
        tap(main, 0, R.id.iv_scan);
        Intent next = AppRunner.nextStarted(main);
        assertEquals(ScanQrcodeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ScanQrcodeActivity> screen = scanScreen(next);
        ScanQrcodeActivity scan = screen.get();
        scanPicture(scan, link);
        assertEquals("请登录APP以关联自己的订单", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted(scan).getComponent().getClassName());
        AppRunner.login(backend, "13800000012");
        AppRunner.settle();
        assertEquals("关联成功1条订单", ShadowToast.getTextOfLatestToast());
        assertEquals(MyCsRecordListActivity.class.getName(), AppRunner.nextStarted(scan).getComponent().getClassName());
        assertEquals(Collections.singletonList(sn), backend.orderSns("13800000012"));
        screen.destroy();
    }

    @Test
    public void copiedLinksAreHandledOnALauncherStartAndWhenTheAppComesToTheFront() throws Exception {
        String sn = backend.addUnboundOrder(BackendStub.BID_TX, 100, "李四", 1, "1990-01-01 08:00");
        ClipboardUtils.setText(AppRunner.app(), "txapp://" + backend.addScanCode(sn));
        SpUtils.getInstance().putString("version", AppUtils.getVersionName(AppRunner.app()));
        // a launcher start begins with no screen listening: drop those earlier tests left on the app-wide EventBus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Intent launcher = AppRunner.app().getPackageManager().getLaunchIntentForPackage(AppRunner.app().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        AppRunner.pass(2000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppRunner.nextStarted(splash.get())).setup();
        splash.pause().stop().destroy();
        AppRunner.pass(700);
        assertEquals("请登录APP以关联自己的订单", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted(main.get()).getComponent().getClassName());
        assertEquals("", ClipboardUtils.getText(AppRunner.app()));

        int toasts = ShadowToast.shownToastCount();
        main.pause().stop();
        ClipboardUtils.setText(AppRunner.app(), "一段复制的文字");
        main.restart().resume();
        AppRunner.pass(700);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(AppRunner.nextStarted(main.get()));

        main.pause().stop();
        ClipboardUtils.setText(AppRunner.app(), "txapp://ws/teacher/home/?id=3");
        main.restart().resume();
        AppRunner.pass(700);
        Intent teacher = AppRunner.nextStarted(main.get());
        assertEquals(TeacherDetail2Activity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(3, teacher.getIntExtra("id", 0));

        AppRunner.login(backend, "13800000014");
        AppRunner.settle();
        assertEquals("关联成功1条订单", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(sn), backend.orderSns("13800000014"));
        main.pause().stop().destroy();
    }

    @Test
    public void helpListsTopicsAndSendsFeedback() throws Exception {
        backend.putBlock("136",
                BackendStub.item("title", "如何查询订单", "url", "txapp://user/order/list/?status=0", "handletype", "1", "content", "在我的订单里查看", "resulthandletext", "查看订单"),
                BackendStub.item("title", "支付后没有结果", "url", "", "handletype", "3", "content", "请稍后刷新", "resulthandletext", "查看说明"));
        AppRunner.login(backend, "13800000013");
        MainActivity main = main(null);
        tap(main, 2, R.id.layout_feedback);
        CustomServiceActivity help = follow(main, CustomServiceActivity.class);
        layout(help.getWindow().getDecorView());
        List<String> texts = AppRunner.texts(help);
        assertTrue(texts.toString(), texts.contains("· 如何查询订单") && texts.contains("· 支付后没有结果"));
        ((EditText) help.findViewById(R.id.et_feedback)).setText("页面打不开");
        help.findViewById(R.id.tv_submit).performClick();
        AppRunner.settle();
        assertEquals("页面打不开", backend.feedbacks().get(0)[2]);
        assertEquals("感谢您的反馈，我们会尽快处理", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc)).getText().toString());
    }
}
