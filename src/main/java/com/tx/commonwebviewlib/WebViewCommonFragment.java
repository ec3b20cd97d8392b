/*
 * Hosts web pages in a JavaScript-bridge WebView and gates login data by a host whitelist.
 * onCreateView reads the arguments and wires the views. initWebView configures the settings,
 * registers the bridge handlers and asks the presenter for the whitelist. The presenter answers
 * through showWhiteList or showError, and both then load jumpUrl. Loads from this class go through
 * loadUrlIfAllowed, which adds an access-token header only for whitelisted hosts. Subclasses
 * choose native-navigation mode, position handling, extra configuration, page navigation, logout
 * and payment handling through the abstract methods.
 */
package com.tx.commonwebviewlib;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.MemoryUtil;
import com.dh.commonutilslib.NetworkUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.BridgeWebViewClientCallback;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.tx.commonwebviewlib.bean.JSUserBean;
import com.tx.commonwebviewlib.whitelist.WhiteListContract;
import com.tx.commonwebviewlib.whitelist.WhiteListPresenter;
import com.tx.loginmodule.bean.UserData;
import com.tx.loginmodule.session.UserSession;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for a WebView screen. It is also the presenter's view, so the presenter's results
 * come back through showUserInfo, showErrorAndRetry, showWhiteList and showError.
 */
public abstract class WebViewCommonFragment extends Fragment implements View.OnClickListener, WhiteListContract.View2 {

    /**
     * Set to the hosting activity in onCreateView. The navigateTo and navigateBack handlers cast
     * it to Activity to finish it.
     */
    public Context context;
    /**
     * Created by the retry button, where it posts msgLoadSource every second. checkNotFound and
     * onDestroy cancel it and set it back to null.
     */
    protected Timer timer;
    BridgeWebView webView;
    View errorPage;
    ProgressBar progressBar;
    View navLayout;
    View navLine;
    ImageView backButton;
    ImageView forwardButton;
    View refreshButton;
    /**
     * The presenter that fetches the whitelist and user info. It is attached in onCreateView and
     * detached in onDestroy.
     */
    private WhiteListPresenter jsHelper;
    /**
     * Stays null when the hosting activity does not implement TitleCallback, and then page titles
     * are not reported.
     */
    private TitleCallback titleListener;
    private String jumpUrl;
    private String shareSubtitle;
    private String from;
    private int appId;
    private boolean needShowBottomNav;
    private boolean needShowBottomRefreshBtn;
    /**
     * Single-URI file chooser callback. onActivityResult uses it only when filePathCallback is
     * null.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Set by onShowFileChooser. handleFileResult answers it exactly once and then resets it to
     * null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Message id that injects a script sending the page's HTML to JsInterface.showSource.
     */
    protected final int msgLoadSource = 1;
    /**
     * Message id that hides the error page and shows the WebView again.
     */
    protected final int msgShowError = 2;
    /**
     * Whitelist entries are exact hosts or entries starting with "*". It stays empty until
     * showWhiteList runs, so until then no URL counts as allowed.
     */
    private List<String> allowedHosts = new ArrayList<>();
    /**
     * Replaced from the arguments. Bundle.getInt returns 0 when the key is missing, so the -1
     * default never survives onCreateView.
     */
    private int position = -1;
    private boolean loadAllowed = true;
    /**
     * Becomes true at the end of the first full initWebView. Later calls only reload, so handlers
     * are not registered twice.
     */
    private boolean jsBridgeReady = false;
    /**
     * Only updated in native-navigation mode, by onPageStarted and onPageFinished. The back button
     * reads it.
     */
    private boolean onHomePage = true;
    /**
     * HTML that showSource re-renders at the home-page base URL when a blank document is reported
     * and this is non-empty.
     */
    private String pageHtml = "";

    /**
     * The Handler is built on the looper of the thread that constructs the fragment. Timer and
     * JavaScript threads post to it so the WebView is touched on that thread.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgLoadSource:
                    // The markup is wrapped in a head tag before the call. showSource compares it
                    // against a wrapped empty document.
                    webView.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    break;
                case msgShowError:
                    // Undoes showErrorPage, which was set by the delayed message from
                    // checkNotFound.
                    ViewVisibilityUtil.gone(errorPage);
                    ViewVisibilityUtil.visible(webView);
                    break;
            }
        }
    };

    /**
     * If the activity does not implement TitleCallback, the ClassCastException is swallowed and
     * titleListener stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            titleListener = (TitleCallback) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R2.LayoutRes.layout_common_webview, null);
        // context is set before any handler or presenter callback can use it.
        context = getActivity();

        webView = (BridgeWebView) view.findViewById(R2.IdRes.webView);
        errorPage = view.findViewById(R2.IdRes.layout_error_page);
        progressBar = (ProgressBar) view.findViewById(R2.IdRes.progressbar_loading);
        navLayout = view.findViewById(R2.IdRes.layout_web_nav);
        navLine = view.findViewById(R2.IdRes.view_line);
        backButton = (ImageView) view.findViewById(R2.IdRes.iv_web_back);
        View backLayoutView = view.findViewById(R2.IdRes.layout_web_back);
        View forwardLayoutView = view.findViewById(R2.IdRes.layout_web_forward);
        forwardButton = (ImageView) view.findViewById(R2.IdRes.iv_web_forward);
        refreshButton = view.findViewById(R2.IdRes.layout_web_refresh);

        backLayoutView.setOnClickListener(this);
        forwardLayoutView.setOnClickListener(this);
        view.findViewById(R2.IdRes.tv_retry).setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        jsHelper = new WhiteListPresenter();
        jsHelper.attachView(this);
        // getArguments() must not be null or the next line throws. Missing keys give 0, null or
        // false.
        Bundle bundle = getArguments();
        appId = bundle.getInt("app_id");
        jumpUrl = bundle.getString("jumpUrl");
        shareSubtitle = bundle.getString("shareSubtitle");
        needShowBottomNav = bundle.getBoolean("isNeedShowBottomNav");
        from = bundle.getString("from");
        position = bundle.getInt("position");
        needShowBottomRefreshBtn = bundle.getBoolean("isNeedShowBottomRefreshBtn");
        // initWebView runs from here only when the subclass reports the position as not valid. In
        // that case loadAllowed is set to false first.
        if (!isPositionValid(from, position)) {
            loadAllowed = false;
            initWebView();
        }
        return view;
    }

    /**
     * The first call sets up navigation, settings, clients and bridge handlers, then shows a
     * loading dialog and requests the whitelist. Any later call only reloads jumpUrl, with the
     * token when its host is allowed and with a plain reload otherwise.
     */
    private void initWebView() {
        if (jsBridgeReady) {
            if (!loadUrlIfAllowed(jumpUrl, webView, true)) {
                webView.reload();
            }
            return;
        }
        //设置导航
        if (needShowBottomNav) {
            ViewVisibilityUtil.visible(navLine);
            ViewVisibilityUtil.visible(navLayout);
            // The refresh button is made invisible rather than gone, so it keeps its space in the
            // navigation bar.
            if (needShowBottomRefreshBtn) {
                ViewVisibilityUtil.visible(refreshButton);
            } else {
                ViewVisibilityUtil.invisible(refreshButton);
            }
        } else {
            ViewVisibilityUtil.gone(navLine);
            ViewVisibilityUtil.gone(navLayout);
        }

        // Both arrows start with the fixed tint. onPageFinished clears the tint when history
        // allows moving in that direction.
        backButton.setColorFilter(Color.parseColor("#a0a0a0"));
        forwardButton.setColorFilter(Color.parseColor("#a0a0a0"));

        WebSettings webSettings = webView.getSettings();
        // The suffix is added to the existing user agent, so the default agent string is kept.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " Siteapp/1.0");
        webSettings.setJavaScriptEnabled(true);
        // Native-navigation pages keep the default viewport and do not use overview scaling.
        if (!isNativeNav(from, webView)) {
            webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        }

        // On API 21 and above, HTTP subresources may load inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        //配置其它属性
        configureFrom(from, webView);
        // The name local_obj must match the window.local_obj.showSource calls in handler and
        // onPageFinished.
        webView.addJavascriptInterface(new JsInterface(), "local_obj");//设置js可以直接调用原生方法
        // BridgeWebViewClient handles the bridge's own URLs and forwards page events to
        // WebClientImpl.
        webView.setWebViewClient(new BridgeWebViewClient(webView, new WebClientImpl()));

        webView.setWebChromeClient(new WebChromeClientImpl());

        /*JsBridge 处理js事件*/
        webView.registerHandler("isLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (function != null) {
                    if (UserSession.getInstance().isLoggedIn()) {//已经登录
                        respondLoginState(function, "isLogin");
                    } else {//没有登录
                        function.onCallBack("0");
                    }
                }
            }
        });
        webView.registerHandler("getCurrentAccessToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (function != null) {
                    // The token is only released to pages whose current host passes isUrlAllowed.
                    // Otherwise the reply is null.
                    if (UserSession.getInstance().isLoggedIn() && isUrlAllowed(webView.getUrl())) {//已经登录
                        respondLoginState(function, "getCurrentAccessToken");
                    } else {//未登录
                        function.onCallBack(null);
                    }
                }
            }
        });
        // The push alias uses the uid read while the session is still logged in, so unsetAlias
        // must come before logout(). The subclass onLogout runs after the page is answered.
        webView.registerHandler("syncLogout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (function != null) {
                    ToastUtil.show(context, "退出成功");
                    if (UserSession.getInstance().isLoggedIn()) {
                        MiPushClient.unsetAlias(getActivity(), String.valueOf(UserSession.getInstance().getUserData().getUid()), null);
                    }
                    UserSession.getInstance().logout();
                    function.onCallBack("退出成功");
                    WebViewCommonFragment.this.onLogout();
                }
            }
        });
        webView.registerHandler("getCurrentUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (function != null) {
                    // Like getCurrentAccessToken, user info needs both a login and a whitelisted
                    // current host.
                    if (UserSession.getInstance().isLoggedIn() && isUrlAllowed(webView.getUrl())) {//已经登录
                        respondLoginState(function, "getCurrentUserInfo");
                    } else {//未登录
                        function.onCallBack(null);
                    }
                }
            }
        });
        // Expects {"content": text}. It replies "1" after the toast, or "0" when the key is
        // missing or the JSON fails to parse.
        webView.registerHandler("showMsg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    //{"content":"123"}
                    JSONObject o = new JSONObject(data);
                    String content = o.getString("content");
                    ToastUtil.show(context, content);
                    if (function != null) {
                        function.onCallBack("1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (function != null) {
                        function.onCallBack("0");
                    }
                }
            }
        });
        // All four keys are required. On a parse failure no dialog is shown and no reply is sent.
        // Confirm replies "1" and cancel replies "0", each only when the user taps a button.
        webView.registerHandler("showConfirm", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    //{"content":"aaa","showCancel":true,"cancelText":"取消测试","confirmText":"确定测试"}
                    JSONObject o = new JSONObject(data);
                    String content = o.getString("content");
                    boolean showCancel = o.getBoolean("showCancel");
                    String cancelText = o.getString("cancelText");
                    String confirmText = o.getString("confirmText");
                    AlertDialog.Builder builder;
                    if (showCancel) {
                        builder = new AlertDialog.Builder(getActivity()).setMessage(content).setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (function != null) {
                                    function.onCallBack("1");
                                }
                            }
                        }).setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (function != null) {
                                    function.onCallBack("0");
                                }
                            }
                        });
                    } else {
                        builder = new AlertDialog.Builder(getActivity()).setMessage(content).setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (function != null) {
                                    function.onCallBack("1");
                                }
                            }
                        });
                    }
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Both content and mask are required. It replies "1" when the dialog is shown and "0" on a
        // parse failure.
        webView.registerHandler("showLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject o = new JSONObject(data);
                    String content = o.getString("content");
                    boolean mask = o.getBoolean("mask");
                    LoadingDialogUtil.show(getActivity(), content, mask);
                    if (function != null) {
                        function.onCallBack("1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (function != null) {
                        function.onCallBack("0");
                    }
                }
            }
        });
        webView.registerHandler("hideLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LoadingDialogUtil.dismiss();
                if (function != null) {
                    function.onCallBack("1");
                }
            }
        });
        // Both keys are optional. page is passed to the subclass's navigateToPage, and close set
        // to true finishes the activity before the reply. A parse failure sends no reply.
        webView.registerHandler("navigateTo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // { "page": "xxx", "close": true}
                    JSONObject o = new JSONObject(data);
                    if (!o.has("page")) {
                        //nothing to do
                    } else {
                        String page = o.getString("page");
                        navigateToPage(page);
                    }
                    if (o.has("close") && o.getBoolean("close")) {
                        ((Activity) context).finish();
                    }
                    if (function != null) {
                        function.onCallBack("1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The activity is finished before the reply is sent.
        webView.registerHandler("navigateBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ((Activity) context).finish();
                if (function != null) {
                    function.onCallBack("1");
                }
            }
        });
        // The loading dialog shown here is dismissed by showWhiteList or showError when the
        // presenter answers.
        jsBridgeReady = true;
        LoadingDialogUtil.show(context);
        jsHelper.checkWhiteList();
    }

    //判断当前页面域名是否在白名单中
    private boolean isUrlAllowed(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return false;
        }
        String urlHost = httpUrl.host();
        for (String allowedHost : allowedHosts) {
            if (allowedHost.equals(urlHost)) {
                return true;
            }
            if (allowedHost.startsWith("*")) {
                String baseAllowedHost = allowedHost.substring(allowedHost.indexOf(".") + 1);
                String baseUrlHost = urlHost.substring(urlHost.indexOf(".") + 1);
                if (baseAllowedHost.equals(baseUrlHost)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a loading dialog and asks the presenter to reload user data with the stored token. The
     * callback and the action name travel through the presenter so that showUserInfo or
     * showErrorAndRetry can pick the reply format.
     */
    private void respondLoginState(CallBackFunction function, String action) {
        LoadingDialogUtil.show(context);
        jsHelper.loadUserInfo(UserSession.getInstance().getToken(), appId, function, action);
    }

    /**
     * Synchronized because showSource calls it on the JavaScript bridge thread. When the content
     * lacks the marker title, it stops the polling timer and posts msgShowError one second later.
     */
    private synchronized void checkNotFound(String content) {
        if (!content.contains("<title>找不到网页</title>")) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            handler.sendEmptyMessageDelayed(msgShowError, 1000);
        }
    }

    /**
     * Dismisses any loading dialog, shows the error layout and hides the WebView without removing
     * it from the layout.
     */
    protected void showErrorPage() {
        LoadingDialogUtil.dismiss();
        ViewVisibilityUtil.visible(errorPage);
        ViewVisibilityUtil.invisible(webView);
    }

    /**
     * The timer is cancelled and pending messages are removed first, so no queued callback touches
     * the WebView after teardown. The presenter is detached so late results are not delivered.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(msgLoadSource);
        handler.removeMessages(msgShowError);
        if (webView != null) {
            webView.clearAnimation();
            webView.freeMemory();
            webView.destroyDrawingCache();
            webView.clearCache(true);
            webView.clearHistory();
        }
        MemoryUtil.release();
        System.gc();
        jsHelper.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R2.IdRes.layout_web_back) {
            // In native-navigation mode, back does nothing while on the home page. Otherwise it
            // steps back through the WebView's history when it can.
            if (!isNativeNav(from, webView) || !isOnHomePage()) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        } else if (v.getId() == R2.IdRes.layout_web_forward) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (v.getId() == R2.IdRes.tv_retry) {
            // When offline, it only shows a toast and the error page stays.
            if (!NetworkUtil.isConnected(context)) {
                ToastUtil.show(context, R2.StringRes.s_load_failed);
            } else {
                if (!loadUrlIfAllowed(jumpUrl, webView, true)) {
                    webView.reload();
                }
                webView.reload();
                // After a one-second delay, the timer posts msgLoadSource every second until
                // checkNotFound or onDestroy cancels it.
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(msgLoadSource);
                    }
                };
                timer.schedule(task, 1000, 1000);
            }
        } else if (v.getId() == R2.IdRes.layout_web_refresh) {
            // Refresh reloads jumpUrl with the token header and a cleared cache when its host is
            // allowed. Otherwise it reloads the current page.
            if (!loadUrlIfAllowed(jumpUrl, webView, true)) {
                webView.reload();
            }
        }
    }

    /**
     * Stores the fresh user data, then replies according to the bridge action that started the
     * request. isLogin gets "1", getCurrentAccessToken gets the token, and getCurrentUserInfo gets
     * a JSON object built from a subset of the user fields. Other action names get no reply.
     */
    @Override
    public void showUserInfo(UserData data, CallBackFunction function, String action) {
        LoadingDialogUtil.dismiss();
        UserSession.getInstance().saveUserData(data);
        if ("isLogin".equals(action)) {
            function.onCallBack("1");
        } else if ("getCurrentAccessToken".equals(action)) {
            function.onCallBack(UserSession.getInstance().getToken());
        } else if ("getCurrentUserInfo".equals(action)) {
            UserData cachedUser = UserSession.getInstance().getUserData();
            JSUserBean newUser = new JSUserBean();
            newUser.setAvatar(cachedUser.getAvatar());
            newUser.setBirthday(cachedUser.getBirthday());
            newUser.setCurrent_login_ip(cachedUser.getCurrent_login_ip());
            newUser.setCurrent_login_time(cachedUser.getCurrent_login_time());
            newUser.setGender(cachedUser.getGender());
            newUser.setNickname(cachedUser.getNickname());
            newUser.setUid(cachedUser.getUid());
            newUser.setUsername(cachedUser.getUsername());
            Gson gson = new Gson();
            function.onCallBack(gson.toJson(newUser));
        }
    }

    /**
     * Only error code -2 sends a reply: "0" for isLogin and null for the other two actions. Other
     * codes just dismiss the dialog.
     */
    @Override
    public void showErrorAndRetry(int errorCode, String msg, CallBackFunction function, String action) {
        LoadingDialogUtil.dismiss();
        if (errorCode == -2) {//用户未登录
            if ("isLogin".equals(action)) {
                function.onCallBack("0");
            } else if ("getCurrentAccessToken".equals(action)) {
                function.onCallBack(null);
            } else if ("getCurrentUserInfo".equals(action)) {
                function.onCallBack(null);
            }
        }
    }

    /**
     * Replaces the whole whitelist, then loads jumpUrl. If its host is not allowed, jumpUrl still
     * loads, but without the token header.
     */
    @Override
    public void showWhiteList(List<String> hosts) {
        LoadingDialogUtil.dismiss();
        allowedHosts.clear();
        allowedHosts.addAll(hosts);
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (!loadUrlIfAllowed(jumpUrl, webView, false)) {
                webView.loadUrl(jumpUrl);
            }
        }
    }

    //加载url前，判断其域名是否在白名单中
    private boolean loadUrlIfAllowed(String url, WebView webView, boolean clearCache) {
        if (!isUrlAllowed(url)) {
            return false;
        }
        if (clearCache) {
            webView.clearCache(true);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("access-token", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getToken() : "");
        webView.loadUrl(url, params);
        return true;
    }

    /**
     * Loads jumpUrl the same way as showWhiteList, but leaves allowedHosts unchanged. On the first
     * load the list is still empty, so the page opens without the token.
     */
    @Override
    public void showError(int errorCode, String msg) {
        LoadingDialogUtil.dismiss();
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (!loadUrlIfAllowed(jumpUrl, webView, false)) {
                webView.loadUrl(jumpUrl);
            }
        }
    }

    @Override
    public void onExtraEvent(String from, String json) {

    }

    /**
     * Read by the back button. Only meaningful in native-navigation mode.
     */
    public boolean isOnHomePage() {
        return onHomePage;
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * Its methods run on the WebView's JavaScript thread, not the UI thread.
     */
    final class JsInterface {
        @JavascriptInterface
        public void showSource(String html) {
            // In native-navigation mode, a page that reports an empty document gets pageHtml
            // re-rendered through handler.post, because the WebView must be called on its own
            // thread. In other modes the HTML goes to checkNotFound.
            if (isNativeNav(from, webView)) {
                if (html.equals("<head><head></head><body></body></head>") && !TextUtils.isEmpty(pageHtml)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadDataWithBaseURL("http://www.homepage.example/", pageHtml, "text/html", "utf-8", null);
                        }
                    });
                }
            } else {
                checkNotFound(html);
            }
        }
    }

    /**
     * When true, the WebView keeps the default viewport, load errors do not show the error page,
     * back is blocked on the home page, and home-page tracking is active.
     */
    public abstract boolean isNativeNav(String from, WebView webView);

    /**
     * onCreateView calls initWebView when this returns false.
     */
    public abstract boolean isPositionValid(String from, int position);

    /**
     * Called from initWebView after the common settings and before the bridge interface and
     * clients are set.
     */
    public abstract void configureFrom(String from, WebView webView);

    /**
     * Receives the "page" string from the navigateTo bridge call unchanged.
     */
    public abstract void navigateToPage(String pagePath);

    /**
     * Called after the session is logged out by the syncLogout bridge call.
     */
    public abstract void onLogout();

    /**
     * onPayment also uses this, passing a payment label as shareType.
     */
    public abstract void share(String shareType, String shareSubtitle);

    /**
     * Injects a script that caps every img at the page width and keeps its aspect ratio. It runs
     * after the native home page finishes loading.
     */
    private void fitImagesToWidth() {
        String js = "javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];    img.style.maxWidth = '100%';img.style.height='auto';}})()";
        webView.loadUrl(js);
    }

    /**
     * Page callbacks forwarded from the BridgeWebViewClient set up in initWebView.
     */
    public class WebClientImpl implements BridgeWebViewClientCallback {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url, view);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Reaching the fixed home-page base URL in native-navigation mode marks the home page.
            // It then asks the page for its source, so a blank document can be restored.
            if (isNativeNav(from, webView) && "http://www.homepage.example/".equals(url)) {
                onHomePage = true;
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                fitImagesToWidth();
            }
            LoadingDialogUtil.dismiss();
            ViewVisibilityUtil.gone(progressBar);
            // Each arrow is tinted from the current history: the tint is cleared when that
            // direction is possible and restored otherwise.
            if (WebViewCommonFragment.this.webView != null) {
                if (WebViewCommonFragment.this.webView.canGoBack()) {
                    backButton.setColorFilter(null);
                } else {
                    backButton.setColorFilter(Color.parseColor("#a0a0a0"));
                }
                if (WebViewCommonFragment.this.webView.canGoForward()) {
                    forwardButton.setColorFilter(null);
                } else {
                    forwardButton.setColorFilter(Color.parseColor("#a0a0a0"));
                }
            }
            if (titleListener != null) {
                String title = view.getTitle();
                // Empty titles are not forwarded, so the previous title stays.
                if (!TextUtils.isEmpty(title)) {
                    titleListener.onTitleReceived(title);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any other URL starting in native-navigation mode clears the home-page flag.
            if (isNativeNav(from, webView) && !"http://www.homepage.example/".equals(url)) {
                onHomePage = false;
            }
            ViewVisibilityUtil.visible(progressBar);
        }

        /**
         * In native-navigation mode, errors only hide the progress bar and the page stays visible.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.log("webview", "onReceivedError description:" + description);
            ViewVisibilityUtil.gone(progressBar);
            //支持原生导航时遇到错误不显示错误页面
            if (!isNativeNav(from, webView)) {
                showErrorPage();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            LogUtils.log("webview", "onReceivedHttpError-----");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.log("webview", "onReceivedSslError-----");
        }

        /**
         * Delegates to handleUrl with the request's URL string. The SDK check chooses between
         * identical calls.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean handled;
            if (Build.VERSION.SDK_INT >= 24) {
                handled = handleUrl(request.getUrl().toString(), view);
            } else {
                handled = handleUrl(request.getUrl().toString(), view);
            }
            return handled;
        }

        @Override
        public void onInterceptRequest(WebView view, WebResourceRequest request) {

        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }
    }

    //处理跳转链接
    private boolean handleUrl(String url, WebView view) {
        boolean handled = true;
        if (url.contains("weixin://wap/pay?")) {
            try {
                // 微信支付重定向处理
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onPayment("微信支付");
        } else if (url.contains("mqqapi://forward/url")) {
            try {
                // QQ钱包处理
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onPayment("QQ支付");
        } else if (url.contains("alipays://platformapi/startApp?")) {
            try {
                // 支付宝处理
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onPayment("支付宝支付");
        } else if (url.contains("www.paypal.com")) {
            onPayment("paypal");
            handled = false;
            return handled;
        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
        } else if (url.startsWith("mqqwpa:") || url.endsWith(".MP3") || url.endsWith(".MP4")) {
            //QQ临时会话及音视频链接交给外部应用打开
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
        } else {
            // Whitelisted URLs are loaded here with the token header and count as handled. Others
            // return false, so the WebView loads them without the header.
            handled = loadUrlIfAllowed(url, view, false);
        }
        return handled;
    }

    /**
     * Passes the payment label and the subtitle from the arguments to the subclass's share method.
     */
    private void onPayment(String way) {
        share(way, shareSubtitle);
    }

    /**
     * Request code 0 is what onActivityResult matches to route the picked image back to the page.
     */
    public void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The array callback takes priority over the single-URI one. A cancelled or empty result
        // gives a null URI.
        if (requestCode == 0 && (fileCallback != null || filePathCallback != null)) {
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                handleFileResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    /**
     * Multiple items from ClipData fill the array, but a non-null data string replaces them with a
     * single URI. A cancelled result passes null, which tells the WebView the chooser closed
     * without a file.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileResult(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        this.filePathCallback.onReceiveValue(results);
        this.filePathCallback = null;
    }

    /**
     * Forwards load progress to the bar and routes file chooser requests to openFileChooser.
     */
    class WebChromeClientImpl extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }

        //5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            WebViewCommonFragment.this.filePathCallback = filePathCallback;
            WebViewCommonFragment.this.openFileChooser();
            return true;
        }
    }

    /**
     * Below API 21, cookies need CookieSyncManager. It is created and started on resume and
     * stopped in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    /**
     * Implemented by the hosting activity to receive non-empty page titles when a page finishes
     * loading.
     */
    public interface TitleCallback {
        void onTitleReceived(String title);
    }
}
