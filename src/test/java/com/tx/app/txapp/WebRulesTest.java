package com.tx.app.txapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.TextView;

import com.dh.selectimagelib.bean.ImageFolder;
import com.dh.selectimagelib.scanner.ImageScanner;
import com.tx.app.txapp.activity.AboutActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.ScanQrcodeActivity;
import com.tx.app.txapp.activity.ScanQrcodeResultActivity;
import com.tx.app.txapp.activity.WebActivity;
import com.tx.backend.BackendStub;
import com.tx.loginmodule.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebRulesTest {
    BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        AppRunner.grantPermissions();
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
        backend.stop();
    }

    @Test
    public void accessTokenGoesOnlyToWhiteListedHosts() throws Exception {
        backend.setWhiteList("127.0.0.1");
        AppRunner.login(backend, "13800000021");
        String token = UserSession.getInstance().getToken();
        ShadowWebView listed = shadowOf((WebView) WebJobsTest.page(backend.baseUrl() + "a.html", null).findViewById(R.id.webView));
        assertEquals(token, listed.getLastAdditionalHttpHeaders().get("access-token"));

        String offList = "http://localhost:" + backend.getPort() + "/b.html";
        ShadowWebView other = shadowOf((WebView) WebJobsTest.page(offList, null).findViewById(R.id.webView));
        assertTrue(other.getLastLoadedUrl().startsWith(offList + "?spread="));
        Map<String, String> headers = other.getLastAdditionalHttpHeaders();
        assertTrue(headers == null || !headers.containsKey("access-token"));
    }

    @Test
    public void bridgeLogoutWorksLoggedInOrNot() throws Exception {
        AppRunner.login(backend, "13800000022");
        WebActivity page = WebJobsTest.page(backend.baseUrl() + "a.html", null);
        assertEquals("退出成功", WebJobsTest.bridge(page, "syncLogout"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("0", WebJobsTest.bridge(page, "isLogin"));
        // nobody logged in now
        assertEquals("退出成功", WebJobsTest.bridge(page, "syncLogout"));
    }

    @Test
    public void noNewerVersion() {
        backend.putAppVersion("tx", 1, 1, "1.0", new byte[10]);
        AboutActivity about = AppRunner.start(AboutActivity.class);
        about.findViewById(R.id.layout_check_update).performClick();
        AppRunner.settle();
        assertEquals("当前已是最新版", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cameraPermissionDenied() {
        shadowOf(AppRunner.app()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = WebJobsTest.main(null);
        WebJobsTest.tap(main, 0, R.id.iv_scan);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppRunner.nextStarted(main).getAction());
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked);
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        main.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        AppRunner.settle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("扫描二维码需要相机权限，如果不授予可能会影响正常使用！", message.getText().toString());
        assertNull(AppRunner.nextStarted(main));
    }

    @Test
    public void otherScannedTextOpensResultScreen() throws Exception {
        ActivityController<ScanQrcodeActivity> screen = WebJobsTest.scanScreen(new Intent(AppRunner.app(), ScanQrcodeActivity.class));
        ScanQrcodeActivity scan = screen.get();
        for (String text : new String[]{"你好，二维码", "http://example.org/qr/ab12"}) {
            WebJobsTest.scanPicture(scan, text);
            Intent next = AppRunner.nextStarted(scan);
            assertEquals(ScanQrcodeResultActivity.class.getName(), next.getComponent().getClassName());
            ScanQrcodeResultActivity result = AppRunner.start(next);
            assertEquals(text, ((TextView) result.findViewById(R.id.tv_scan_result)).getText().toString());
        }
        screen.destroy();
    }

    @Test
    public void aRescanOfTheGalleryListsEachPictureOnce() throws Exception {
        File picture = new File(AppRunner.app().getCacheDir(), "one.png");
        Files.write(picture.toPath(), new byte[]{1});
        WebJobsTest.Gallery.path = picture.getAbsolutePath();
        Robolectric.buildContentProvider(WebJobsTest.Gallery.class).create(MediaStore.AUTHORITY);
        ImageScanner scanner = ImageScanner.getInstance();
        scanner.init(AppRunner.app());
        scanner.getFolders(true);
        for (ImageFolder folder : scanner.getFolders(true)) {
            assertEquals(folder.name, 1, folder.images.size());
        }
    }
}
