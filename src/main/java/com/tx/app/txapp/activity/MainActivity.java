/*
 * Hosts the app's three-tab main screen. A bottom bar picks which of three fragments is shown, and
 * each fragment is created on first use and then hidden or shown inside one transaction.
 * Custom-scheme links can arrive from the launch intent, from new intents, from clipboard events,
 * or be replayed after login; they are routed to order binding, web pages or teacher screens.
 * Presenter results for scan data, payment queries, order detail and user info become toasts,
 * dialogs and the unread badge on tab 2. The needCheckUpdate and isStarted flags decide whether
 * the update check runs from onStart or waits for a SyncData event.
 */
package com.tx.app.txapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.dh.commonlibrary.BaseApplication;
import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ClipboardUtils;
import com.dh.commonutilslib.KeyboardUtil;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.task.ResultTask;
import com.dh.mysharelib.platform.WeiboLogin;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.BottomUnreadEvent;
import com.tx.app.txapp.bean.ClipboardBean;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.bean.LoginEvent;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.PayBean;
import com.tx.app.txapp.bean.ScanData;
import com.tx.app.txapp.bean.SyncData;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.listener.CountListener;
import com.tx.app.txapp.data.AlmanacLoader;
import com.tx.app.txapp.data.DataSyncManager;
import com.tx.app.txapp.data.UrlRouter;
import com.tx.app.txapp.dialog.HintDialog;
import com.tx.app.txapp.fragment.BaseFragment;
import com.tx.app.txapp.fragment.HomeFragment;
import com.tx.app.txapp.fragment.MyFragment;
import com.tx.app.txapp.fragment.WenshiFragment;
import com.tx.app.txapp.presenter.OrderBindContract;
import com.tx.app.txapp.presenter.OrderPresenter;
import com.tx.appversionmanagerlib.AppUpdateManager;
import com.tx.appversionmanagerlib.callback.VersionUpdateCallback;
import com.tx.loginmodule.bean.UserData;
import com.tx.loginmodule.callback.LoginCallback;
import com.tx.loginmodule.session.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements CountListener so unread counts reach the bottom bar, and the order-bind view so
 * OrderPresenter results come back through the show* callbacks below.
 */
public class MainActivity extends BaseCameraPermissionActivity implements
        CountListener, OrderBindContract.OrderBindView {

    /**
     * Bottom bar positions 0, 1 and 2 map one-to-one onto the indices of the fragments array.
     */
    @BindView(R.id.bbl)
    BottomBarLayout mBottomBarLayout;
    /**
     * Only used as the view passed to KeyboardUtil.hideSoftInput when tabs change.
     */
    @BindView(R.id.et_placeholder)
    EditText mEtPlace;

    /**
     * Slots 0, 1 and 2 hold the home, Wenshi and My fragments; each stays null until showFragment
     * first creates it.
     */
    private BaseFragment[] fragments = new BaseFragment[]{null, null, null};
    /**
     * Tab that should be displayed next; switchFragment copies it into oldIndex once the switch is
     * built.
     */
    private int currentIndex = 0;
    /**
     * Tab currently displayed, whose fragment hideCurrentFragment hides; it equals currentIndex
     * when no switch is pending.
     */
    private int oldIndex = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Created with the activity on the main thread, so every delayed Runnable posted here runs on
     * the main looper.
     */
    private Handler handler = new Handler();

    /**
     * Raw link text from a qr link that arrived while logged out; loginSuccess parses it, clears
     * it and replays it.
     */
    private String pendingUrl = null;
    /**
     * Kept so showOrderInfo can dismiss the payment prompt after the order detail loads.
     */
    private HintDialog hintDialog;

    /**
     * On the session-expire action, opens ReLoginHintActivity and forwards the broadcast's msg
     * extra to it.
     */
    private BroadcastReceiver sessionExpireReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.tx.app.txapp.session_expire".equals(action)) {
                String msg = intent.getStringExtra("msg");
                Intent startIntent = new Intent(context, ReLoginHintActivity.class);
                startIntent.putExtra("msg", msg);
                startActivity(startIntent);
            }
        }
    };

    /**
     * Set to false when a data upgrade starts at launch, which stops onStart from checking updates
     * until the SyncData event arrives.
     */
    private boolean needCheckUpdate = true;
    /**
     * Marks that checkAppUpdate has already run from onStart, so onEvent(SyncData) does not run it
     * a second time.
     */
    private boolean isStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            oldIndex = savedInstanceState.getInt("oldIndex");
            currentIndex = savedInstanceState.getInt("currentIndex");
        }

        EventBus.getDefault().register(this);
        registerSessionReceiver();

        setSwipeBackEnable(false);
        setShowTitleBar(false);
        AlmanacLoader.getInstance().loadData(this);

    }

    private void registerSessionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tx.app.txapp.session_expire");
        // Registered with a broadcast permission, so only senders holding it are delivered; the
        // null scheduler makes onReceive run on the main thread.
        registerReceiver(sessionExpireReceiver, filter, "com.tx.app.txapp.permission.SESSION_EXPIRE", null);
    }

    private void unregisterSessionReceiver() {
        // Must stay paired with registerSessionReceiver, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(sessionExpireReceiver);
    }

    private void clearAppCache() {
        // Called when the update dialog is closed.
        BaseApplication.getInstance().clearCache();
    }

    @Override
    public void initView() {
        //检查版本更新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WeiboLogin.install(MainActivity.this, "YOUR_APP_KEY");
                // Version request; only the close callback acts, by clearing the app cache.
                AppUpdateManager.getInstance().requestVersionInfo(MainActivity.this, 129, String.valueOf(25), "com.tx.app.txapp.fileprovider", new VersionUpdateCallback() {
                    @Override
                    public void onUpdateChecked(boolean hasNewVersion) {

                    }

                    @Override
                    public void onClose() {
                        clearAppCache();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

                // When logged in, asks the presenter for user info with the session token; the
                // answer arrives in showUserInfo or showUserInfoError.
                UserSession.getInstance().loadUserData(new LoginCallback() {
                    @Override
                    public void onResult(boolean loggedIn) {
                        if (loggedIn) {
                            ((OrderPresenter) presenter).loadUserInfo(UserSession.getInstance().getToken());
                        }
                    }
                });
            }
        }, 500);

        //根据点击的哪个按钮来切换下面的fragment
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                if (currentPosition == 0) {
                    currentIndex = 0;
                } else if (currentPosition == 1) {
                    currentIndex = 1;
                } else if (currentPosition == 2) {
                    currentIndex = 2;
                }

                // Reselecting the tab already shown returns here, so the transaction is not
                // rebuilt.
                if (oldIndex == currentIndex) {
                    return;
                }
                KeyboardUtil.hideSoftInput(MainActivity.this, mEtPlace);
                switchFragment();
            }
        });

        //检查是否登录
        UserSession.getInstance().loadUserData(new LoginCallback() {
            @Override
            public void onResult(boolean loggedIn) {
                if (loggedIn) {
                    if (DataSyncManager.getInstance().upgradeDataIfNeeded(MainActivity.this, false)) {
                        needCheckUpdate = false;
                    } else {
                        syncAfterLogin();
                    }
                } else {
                    syncAfterLogin();
                }
            }
        });
    }

    /**
     * Shows the current tab, repeats the deferred version request and user-info load at 500 ms,
     * then handles the launch intent's link at 600 ms. Because both Runnables share one handler,
     * the link step runs after the update step.
     */
    private void syncAfterLogin() {
        switchFragment();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WeiboLogin.install(MainActivity.this, "YOUR_APP_KEY");
                AppUpdateManager.getInstance().requestVersionInfo(MainActivity.this, 129, String.valueOf(25), "com.tx.app.txapp.fileprovider", new VersionUpdateCallback() {
                    @Override
                    public void onUpdateChecked(boolean hasNewVersion) {

                    }

                    @Override
                    public void onClose() {
                        clearAppCache();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

                UserSession.getInstance().loadUserData(new LoginCallback() {
                    @Override
                    public void onResult(boolean loggedIn) {
                        if (loggedIn) {
                            ((OrderPresenter) presenter).loadUserInfo(UserSession.getInstance().getToken());
                        }
                    }
                });
            }
        }, 500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A launch without data gives a null uri, and handleUri then does nothing.
                Uri uri = getIntent().getData();
                String text = getIntent().getDataString();
                handleUri(uri, text, false);
            }
        }, 600);
    }

    /**
     * Only links with the txapp scheme are acted on, and the host picks the branch: qr, public or
     * ws. Returns true once a screen or request has been started, or the qr login check issued;
     * unknown hosts or paths return false.
     */
    private boolean handleUri(Uri uri, final String text, final boolean fromClipboard) {
        boolean handle = false;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme) && "txapp".equals(scheme)) {
                String type = uri.getHost();
                if ("qr".equals(type)) {
                    final String searchObj = uri.getPath();
                    if (!TextUtils.isEmpty(searchObj)) {
                        // A clipboard link is emptied from the clipboard before the request
                        // starts, so a later clipboard read will not see it again.
                        if (fromClipboard) {
                            ClipboardUtils.setText(this, "");
                        }
                        UserSession.getInstance().loadUserData(new LoginCallback() {
                            @Override
                            public void onResult(boolean loggedIn) {
                                if (loggedIn) {
                                    LoadingDialogUtil.show(MainActivity.this);
                                    // The map carries a single fixed User-Agent entry that is
                                    // handed to loadScanData with the URL.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("User-Agent", "Mozilla/5.0 (Linux; Android 6.0.1; Redmi 4A Build/MMB29M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 Mobile Safari/537.36 d1xzapp/1.0");
                                    ((OrderPresenter) presenter).loadScanData(getString(R.string.api_base_url) + "qr" + searchObj, params, fromClipboard);
                                } else {
                                    // The raw text is stored for loginSuccess, but the replay
                                    // passes fromClipboard as false whatever the original source
                                    // was.
                                    ToastUtil.show(MainActivity.this, "请登录APP以关联自己的订单");
                                    pendingUrl = text;

                                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                }
                            }
                        });

                        // Set as soon as the login check is issued, whether or not the scan
                        // request follows.
                        handle = true;
                    }
                } else if ("public".equals(type)) {
                    String path = uri.getPath();
                    if (path != null && path.equals("/go/")) {
                        String url = uri.getQueryParameter("url");
                        BaseCSItem item = new BaseCSItem();
                        item.setUrl(url);
                        UrlRouter.openWebItem(mContext, item, "测算");
                        handle = true;
                    }
                } else if ("ws".equals(type)) {
                    String path = uri.getPath();
                    // A ws link with no path ends handling at once with false.
                    if (path == null) {
                        return false;
                    }
                    if (path.equals("/teacher/home/")) {

                        // Integer.valueOf throws NumberFormatException for a missing or
                        // non-numeric id; the catch leaves handle false and no screen opens.
                        try {
                            String id = uri.getQueryParameter("id");
                            Intent intent = new Intent(mContext, TeacherDetail2Activity.class);
                            intent.putExtra("id", Integer.valueOf(id));
                            startActivity(intent);
                            handle = true;
                        } catch (Exception e) {
                            //忽略无效的id
                        }
                    } else if (path.equals("/teacher/guide/")) {
                        try {
                            String id = uri.getQueryParameter("id");
                            Intent intent = new Intent(mContext, TeacherMainActivity.class);
                            intent.putExtra("id", Integer.valueOf(id));
                            startActivity(intent);
                            handle = true;
                        } catch (Exception e) {
                            //忽略无效的id
                        }
                    } else if (path.equals("/teacher/list/")) {
                        // sid is passed as a raw string, which may be null, and the from extra is
                        // set to 2.
                        Intent intent = new Intent(mContext, SearchActivity.class);
                        intent.putExtra("sid", uri.getQueryParameter("sid"));
                        intent.putExtra("from", 2);
                        startActivity(intent);
                        handle = true;
                    }

                }
            }
        }
        return handle;
    }

    @Override
    public void onSaveFragmentState(Bundle bundle) {
        //不保存fragment的状态
        if (bundle != null) {
            bundle.putParcelable("android:support:fragments", null);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        int from = intent.getIntExtra("from", 0);
        if (from == 1) {
            currentIndex = 0;
            mBottomBarLayout.setCurrentItem(currentIndex);

            // The user and position extras are passed to switchUser2 with from set to 1.
            User user = (User) intent.getSerializableExtra("user");
            int position = intent.getIntExtra("position", 0);
            switchUser2(1, user, position);
        } else if (from == 2) {
            currentIndex = 0;
            mBottomBarLayout.setCurrentItem(currentIndex);
        } else {
            currentIndex = intent.getIntExtra("currentIndex", 0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Uri uri = intent.getData();
                    handleUri(uri, intent.getDataString(), false);
                }
            }, 500);
            // The bar is only reselected when the requested tab differs from the one displayed.
            if (oldIndex != currentIndex) {
                mBottomBarLayout.setCurrentItem(currentIndex);
            }
        }

    }

    /**
     * Order matters here: the hide step reads oldIndex, so oldIndex is updated only after it and
     * before the new tab is shown. commitAllowingStateLoss lets delayed callbacks switch tabs
     * after state has been saved without an IllegalStateException.
     */
    private void switchFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideCurrentFragment(ft);
        oldIndex = currentIndex;
        showFragment(ft, currentIndex);
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏当前的Fragment
     */
    private void hideCurrentFragment(FragmentTransaction ft) {
        // A slot that is null or not yet added has nothing to hide.
        if (fragments[oldIndex] != null && fragments[oldIndex].isAdded()) {
            ft.hide(fragments[oldIndex]);
        }
    }

    /**
     * 显示新的Fragment
     */
    private void showFragment(FragmentTransaction ft, int nowCheckId) {
        // nowCheckId must be 0–2. A fragment is added to R.id.layout_container only on its first
        // visit; later visits just show it.
        if (fragments[nowCheckId] != null && fragments[nowCheckId].isAdded()) {
            ft.show(fragments[nowCheckId]);
        } else {
            if (nowCheckId == 0) {
                fragments[nowCheckId] = new HomeFragment();
            } else if (nowCheckId == 1) {
                fragments[nowCheckId] = new WenshiFragment();
            } else if (nowCheckId == 2) {
                fragments[nowCheckId] = new MyFragment();
            }
            ft.add(R.id.layout_container, fragments[nowCheckId]);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//捕捉返回键
        // Exiting needs two back presses within 2 s. With a press at 10,000 ms and another at
        // 11,500 ms, the gap is 1,500, which is ≤ 2,000, so the second press records the prompt
        // flag and falls through to super. A gap above 2,000 shows the toast again and consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.show(this, getString(R.string.s_exit_process));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                // This flag is read and removed by showPerfectInfoPromptIfNeeded on a later start.
                SpUtils.getInstance().putInt("isNeedShowPerfectPayUserInfo", 1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter cast in this class assumes an OrderPresenter, so an override of
        // newPresenter must return one.
        return newPresenter();
    }

    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus and receiver registrations made in initData and releases the sync
        // manager.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterSessionReceiver();
        DataSyncManager.getInstance().release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These two values are what initData reads back after recreation.
        super.onSaveInstanceState(outState);
        //如果android系统内存不足的时候，对目前app进行回收的时候，系统会保存当前的fragment的显示情况
        outState.putInt("oldIndex", oldIndex);
        outState.putInt("currentIndex", currentIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 11 that carries data is handled; isCreate true maps
        // to position 0 and false maps to -1.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            boolean isCreate = data.getBooleanExtra("isCreate", false);
            User user = (User) data.getSerializableExtra("user");
            switchUser2(0, user, isCreate ? 0 : -1);
        }
    }

    /**
     * Acts only while the My tab is displayed and its fragment already exists.
     */
    public void refreshMyFragment() {
        if (currentIndex == 2 && fragments[2] instanceof MyFragment) {
            ((MyFragment) fragments[2]).setSignatureEditable(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needCheckUpdate) {
            isStarted = true;
            checkAppUpdate();
        }
    }

    /**
     * If the update manager was waiting for a permission, it clears that flag and resumes the
     * check. Otherwise, after 1 s, a logged-in user may get the payment-info prompt.
     */
    private void checkAppUpdate() {
        if (AppUpdateManager.getInstance().waitingPermission) {
            AppUpdateManager.getInstance().setWaitingPermission(false);
            AppUpdateManager.getInstance().checkUpdate(this, "com.tx.app.txapp.fileprovider");
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserSession.getInstance().loadUserData(new LoginCallback() {
                        @Override
                        public void onResult(boolean loggedIn) {
                            if (loggedIn) {
                                showPerfectInfoPromptIfNeeded();
                            }
                        }
                    });
                }
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncData syncData) {
        syncAfterLogin();
        if (!isStarted) {
            isStarted = true;
            checkAppUpdate();
        }
    }

    private void showPerfectInfoPromptIfNeeded() {
        // The flag set on a double-back exit is removed before loading, so each exit produces at
        // most one pay-info request; the result arrives in showPayBean.
        if (SpUtils.getInstance().getInt("isNeedShowPerfectPayUserInfo") == 1) {
            SpUtils.getInstance().remove("isNeedShowPerfectPayUserInfo");
            ((OrderPresenter) presenter).loadPayInfo();
        }
    }

    /**
     * Selects the home tab and hands the user to the home fragment.
     */
    public void switchUser2(int from, User user, int position) {
        HomeFragment homeFragment = (HomeFragment) fragments[0];
        mBottomBarLayout.setCurrentItem(0);
        homeFragment.switchUser(user);
    }

    @Override
    public void onCountChanged(int unreadCount) {
        updateBottomUnread(new BottomUnreadEvent(2, unreadCount));
    }

    @Override
    public void showPayBean(final PayBean bean) {
        if (bean != null) {
            hintDialog = new HintDialog(MainActivity.this);
            hintDialog.setHintTitle("温馨提示");
            hintDialog.setHint("您有已支付订单，用户资料没有完善，马上完善信息吗？");
            hintDialog.setCancelText("立即完善");
            hintDialog.setConfirmText("以后再说");

            hintDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open while the order detail loads; showOrderInfo dismisses
                    // it.
                    LoadingDialogUtil.show(MainActivity.this);
                    ((OrderPresenter) presenter).loadOrderDetail(bean.getOrderSn());
                }
            });
            hintDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintDialog.dismiss();
                }
            });
            hintDialog.show();
        }
    }

    @Override
    public void showPayResult(boolean isBind, int count) {
        LoadingDialogUtil.dismiss();
        if (isBind) {
            ToastUtil.show(this, String.format("关联成功%1$d条订单", count));
            startActivity(new Intent(this, MyCsRecordListActivity.class));
        } else {
            ToastUtil.show(this, "订单绑定失败");
        }
    }

    @Override
    public void showPayQueryError(int code, String error, boolean isShowError) {
        LoadingDialogUtil.dismiss();
        if (!isShowError) {
            ToastUtil.show(this, error);
        }
    }

    @Override
    public void showScanResult(ScanData scanData, boolean ignoreErrorMsg) {
        if ("ffsm_bind_order".equals(scanData.getAction())) {
            List<String> orderSnList = scanData.getOrder_sn();

            StringBuilder orderIDBuilder = new StringBuilder();
            for (int i = 0; i < orderSnList.size(); i++) {
                orderIDBuilder.append(orderSnList.get(i));
                if (i != orderSnList.size() - 1) {
                    orderIDBuilder.append(",");
                }
            }
            ((OrderPresenter) presenter).queryPayResult(orderIDBuilder.toString(), orderSnList.size(), ignoreErrorMsg);
        } else {
            LoadingDialogUtil.dismiss();
        }
    }

    @Override
    public void showScanError(int code, String error, boolean isShowError) {
        LoadingDialogUtil.dismiss();
        if (!isShowError) {
            if (code == 30001 || code == -1) {
                ToastUtil.show(this, error);
            } else {
                ToastUtil.show(this, R.string.s_load_failed);
            }
        }
    }

    @Override
    public void showOrderInfo(OrderInfoDetail orderInfoDetail) {
        LoadingDialogUtil.dismiss();
        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
            hintDialog = null;
        }

        if (orderInfoDetail.getOrder_info().isIs_perfect()) {
            ToastUtil.show(this, "该订单信息已完善");
            ((OrderPresenter) presenter).saveUserInfo(orderInfoDetail.getOrder_info().getOrder_sn());
        } else {
            PerfectInfoActivity.start(this, orderInfoDetail.getOrder_info().getOrder_sn());
        }
    }

    @Override
    public void showOrderError(int code, String error) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, error);
    }

    @Override
    public void showUserInfo(final UserData user) {
        TaskUtils.execute(new ResultTask() {

            @Override
            public Object doInBackground(Object t) {
                UserSession.getInstance().saveUserData(user);
                UserData userData = UserSession.getInstance().getUserData();
                if (userData != null && (TextUtils.isEmpty(userData.getActual_name()) || userData.getBirthday() == 0
                        || (userData.getGender() != 1 && userData.getGender() != 2))) {
                    return true;
                }
                return false;
            }

            @Override
            public void onResult(Object t) {
                Boolean profileIncomplete = (Boolean) t;
                if (profileIncomplete) {
                    updateBottomUnread(new BottomUnreadEvent(2, 1));
                }
            }
        });
    }

    @Override
    public void showUserInfoError(int code, String msg) {

    }

    public void onBindFinished(String s, String s2) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBottomUnread(BottomUnreadEvent event) {
        mBottomBarLayout.setUnread(event.getPosition(), event.getUnread());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void parseTextFromClipboard(final ClipboardBean bean) {
        LogUtils.log("dh", "mainactivity parseTextFromClipboard");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleUri(bean.getUri(), bean.getTextFromClipboard(), bean.isFromClipboard());
            }
        }, 600);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent loginEvent) {
        if (!TextUtils.isEmpty(pendingUrl)) {
            Uri uri = Uri.parse(pendingUrl);
            pendingUrl = null;
            handleUri(uri, null, false);
        }

        //获取完整用户数据
        UserData userData = UserSession.getInstance().getUserData();
        if (userData != null && !TextUtils.isEmpty(userData.getActual_name())
                && userData.getBirthday() != 0 && (userData.getGender() == 1 || userData.getGender() == 2)) {
            updateBottomUnread(new BottomUnreadEvent(2, 0));
        } else {
            updateBottomUnread(new BottomUnreadEvent(2, 1));
            if (fragments[2] instanceof MyFragment) {
                ((MyFragment) fragments[2]).updateMyInfoItemUnread(true);
                if (currentIndex == 2) {
                    ((MyFragment) fragments[2]).showCompleteInfoDialog();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonBean event) {
        if (event.getType() == 2) {
            updateBottomUnread(new BottomUnreadEvent(2, 0));
        } else if (event.getType() == 18) {
        }
    }

    @Override
    public void onCameraPermissionAllowed() {
        startActivity(new Intent(this, ScanQrcodeActivity.class));
    }
}
