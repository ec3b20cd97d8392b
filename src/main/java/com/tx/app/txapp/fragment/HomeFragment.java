/*
 * Drives the home screen: the selected user's five-element card, a daily score, a weekly trend
 * chart with three tabs, a banner carousel and a three-image block, all filled from presenter
 * callbacks. initView wires pull-to-refresh and scroll tinting, then asks the presenter for two
 * content lists and the selected user. A user then flows through updateUserView into
 * updateHomeView, which either renders the cached homeData or requests bazi data that comes back
 * in showUserBazi. The fields user, homeData, selectedTab and the static needReload flag are
 * shared by the click handlers, the lifecycle methods and the EventBus subscribers. EventBus
 * registration in initData is paired with unregistering in onDestroy.
 */
package com.tx.app.txapp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.LunarUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.UiUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.callback.ResultCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.AlmanacActivity;
import com.tx.app.txapp.activity.InputInfoActivity;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.MyBaziWuxingActivity;
import com.tx.app.txapp.activity.MyLiunianYunchnegActivity;
import com.tx.app.txapp.activity.MyMingpanActivity;
import com.tx.app.txapp.activity.MyShinianActivity;
import com.tx.app.txapp.activity.SearchActivity;
import com.tx.app.txapp.activity.XinggeAnalysisActivity;
import com.tx.app.txapp.adapter.BannerAdapter;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.bean.HomeData;
import com.tx.app.txapp.bean.LoginEvent;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.data.UrlRouter;
import com.tx.app.txapp.permission.CameraPermissions;
import com.tx.app.txapp.presenter.HomePresenter2;
import com.tx.app.txapp.presenter.UserInfoContract;
import com.tx.app.txapp.view.AutoScrollViewPager;
import com.tx.app.txapp.view.MyClassicsHeader;
import com.tx.app.txapp.view.MyScrollView;
import com.tx.app.txapp.view.TxQushiView;
import com.tx.app.txapp.view.YsRoundView;
import com.tx.loginmodule.session.UserSession;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseMVPFragment implements UserInfoContract.UserInfoView {

    /**
     * Its vertical offset drives the title bar tint in the scroll listener set up in initView.
     */
    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    /**
     * Background alpha goes from fully transparent to opaque as the page scrolls through the first
     * 188dp.
     */
    @BindView(R.id.layout_title_bar)
    View mLayoutTitleBar;

    /**
     * Pull-to-refresh container; the refresh indicator is stopped in showSavedList.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Starts as the default avatar and is replaced by one of five element icons in updateHomeView.
     */
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    /**
     * Shows the user's birth time in lunar form, or a prompt to fill in birth data when there is
     * no user.
     */
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_xiyongshen)
    TextView mTvXiyongshen;
    /**
     * Shows the day's overall score and opens the five-element page on tap.
     */
    @BindView(R.id.ysRoundView)
    YsRoundView ysRoundView;

    @BindView(R.id.view)
    View mViewLine;

    /**
     * Visible only while no user is set; tapping it opens InputInfoActivity with code 5.
     */
    @BindView(R.id.tv_jiedu_now)
    TextView mTvJieduNow;

    @BindView(R.id.layout_user_data)
    View mLayoutUserData;

    @BindView(R.id.layout_more)
    View mLayoutMore;

    /**
     * Hidden while the refresh header is being pulled down, shown again once the refresh state
     * returns to None.
     */
    @BindView(R.id.layout_home_header)
    View mLayoutHomeHeader;

    /**
     * Bound to mViewPager only after a banner adapter has been set.
     */
    @BindView(R.id.indicator)
    LinePageIndicator mIndicator;
    @BindView(R.id.viewPager)
    AutoScrollViewPager mViewPager;

    @BindView(R.id.layout_banner)
    View mLayoutBanner;

    /**
     * Its height is set from the left image's aspect ratio once that image downloads.
     */
    @BindView(R.id.layout_bottom)
    View mLayoutBottom;
    @BindView(R.id.iv_bottom_img_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_bottom_img_right1)
    ImageView mIvRight1;
    @BindView(R.id.iv_bottom_img_right2)
    ImageView mIvRight2;
    /**
     * Holds the two stacked right images; its width is set equal to the left image's width.
     */
    @BindView(R.id.layout_right)
    View mLayoutRight;
    /**
     * Receives the trend list for whichever tab selectedTab names.
     */
    @BindView(R.id.qushiView)
    TxQushiView qushiView;

    @BindView(R.id.tv_taohua)
    TextView mTvTaohua;
    @BindView(R.id.tv_gongzuo)
    TextView mTvGongzuo;
    @BindView(R.id.tv_caifu)
    TextView mTvCaifu;

    /**
     * Currently selected profile; null means no profile exists, and every profile-based click then
     * opens InputInfoActivity instead.
     */
    private User user;

    /**
     * Fortune data for user; when null, updateHomeView requests it from the presenter instead of
     * rendering.
     */
    private HomeData homeData;
    /**
     * Trend tab index: 0 picks getGanqing, 1 getShiye and 2 getCaiyun, both in the tab clicks and
     * in updateHomeView.
     */
    private int selectedTab = 0;
    /**
     * 标记当前页面是否需要刷新数据
     */
    public static boolean needReload = false;

    /**
     * Every presenter call in this class casts to HomePresenter2, so the factory must return that
     * type.
     */
    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected newPresenter so an override can supply a subclass.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        // Must contain every id bound or clicked here, or binding fails.
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering here, before any event is posted, lets the login, user-switch and payment
        // subscribers below receive events; unregistering happens in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        // Custom header and no overscroll drag, so the page only moves through the refresh
        // gesture.
        mSmartRefreshLayout.setRefreshHeader(new MyClassicsHeader(context));
        mSmartRefreshLayout.setEnableOverScrollDrag(false);
        // A manual refresh re-requests bazi data only if a user exists, then reloads both content
        // lists with false as the last argument, where initView passes true.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (user != null) {
                    requestBaziData();
                }
                ((HomePresenter2) presenter).loadCsList("132", "8", false);
                ((HomePresenter2) presenter).loadOtherCsList("134", "3", false);
            }
        });

        // Only the PullDownToRefresh and None states change the header; every other state leaves
        // its visibility unchanged.
        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                if (newState == RefreshState.PullDownToRefresh) {
                    ViewVisibilityUtil.invisible(mLayoutHomeHeader);
                } else if (newState == RefreshState.None) {
                    ViewVisibilityUtil.visible(mLayoutHomeHeader);
                }
            }
        });

        // Half of what remains after 12dp margins on both sides and a 10dp gap; for example a
        // 1080px screen at density 3 gives (1080 - 36*2 - 30) / 2 = 489px.
        float width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 12) * 2 - ScreenUtil.dip2px(context, 10)) / 2f;
        // The left image and the right column get the same width so the two halves match.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIvLeft.getLayoutParams();
        lp.width = (int) width;
        mIvLeft.setLayoutParams(lp);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mLayoutRight.getLayoutParams();
        lp2.width = (int) width;
        mLayoutRight.setLayoutParams(lp2);

        // Recomputes the title bar and placeholder colour on every scroll step.
        scrollView.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // At or beyond 188dp the bar is fully opaque; below it the alpha scales linearly.
                float threshold = ScreenUtil.dip2pxF(context, 188);
                if (t >= threshold) {
                    mLayoutTitleBar.setBackgroundColor(getResources().getColor(R.color.common_titlebar_bg));
                    mViewPlaceholder.setBackgroundColor(getResources().getColor(R.color.common_titlebar_bg));
                } else {
                    // 根据滚动距离计算标题栏背景透明度
                    float alpha = (t / threshold) * 255;
                    // Stays "00", fully transparent, when alpha is negative, as with a negative
                    // overscroll offset t.
                    String op = "00";
                    if (alpha >= 0) {
                        // Alpha runs from 0 to below 255 here, so the hex string has one or two
                        // digits; a single digit is zero-padded, so an alpha of 5 becomes "05".
                        op = Integer.toHexString((int) alpha);
                        if (TextUtils.isEmpty(op))
                            op = "00";
                        else if (op.length() == 1)
                            op = "0" + op;
                    }
                    // Prefixes the two-digit alpha to the fixed RGB e35c57; halfway through the
                    // threshold alpha is 127, giving "#7fe35c57".
                    mLayoutTitleBar.setBackgroundColor(Color.parseColor("#" + op + "e35c57"));
                    mViewPlaceholder.setBackgroundColor(Color.parseColor("#" + op + "e35c57"));
                }
            }
        });

        ((HomePresenter2) presenter).loadCsList("132", "8", true);
        ((HomePresenter2) presenter).loadOtherCsList("134", "3", true);

        //加载当前选中的用户信息
        ((HomePresenter2) presenter).loadSelectedUser();

    }

    /**
     * Overridable factory; an override must still return a HomePresenter2 or subclass because of
     * the casts elsewhere.
     */
    protected HomePresenter2 newPresenter() {
        return new HomePresenter2();
    }

    /**
     * One handler for every tappable view, dispatched by view id.
     */
    @OnClick({R.id.iv_avatar, R.id.layout_to_mybaziwuxing, R.id.ysRoundView, R.id.layout_more,
            R.id.layout_my_mingpan, R.id.layout_xingge_analysis, R.id.layout_liunian_yuncheng,
            R.id.layout_shinian_dayun, R.id.layout_ask, R.id.layout_search_teacher,
            R.id.tv_jiedu_now, R.id.iv_bottom_img_left, R.id.iv_bottom_img_right1, R.id.iv_bottom_img_right2,
            R.id.tv_search, R.id.iv_almanac, R.id.tv_taohua, R.id.tv_gongzuo, R.id.tv_caifu, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            // These four views share one target: the five-element page for the current user, or
            // profile entry with code 5 if none.
            case R.id.iv_avatar:
            case R.id.layout_to_mybaziwuxing:
            case R.id.ysRoundView:
            case R.id.layout_more:
                // Each profile feature passes its own code to InputInfoActivity: 5 here, 0 to 3
                // for the four cases that follow.
                if (user == null) {
                    InputInfoActivity.start(context, 5);
                } else {
                    // The user is handed over under the "user" extra, the same key all four
                    // profile pages below use.
                    Intent intent = new Intent(context, MyBaziWuxingActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
                break;
            case R.id.layout_my_mingpan:

                if (user == null) {
                    InputInfoActivity.start(context, 0);
                } else {
                    Intent intent = new Intent(context, MyMingpanActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
                break;
            case R.id.layout_xingge_analysis:

                if (user == null) {
                    InputInfoActivity.start(context, 1);
                } else {
                    Intent intent = new Intent(context, XinggeAnalysisActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
                break;
            case R.id.layout_liunian_yuncheng:

                if (user == null) {
                    InputInfoActivity.start(context, 2);
                } else {
                    Intent intent = new Intent(context, MyLiunianYunchnegActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
                break;

            case R.id.layout_shinian_dayun:

                if (user == null) {
                    InputInfoActivity.start(context, 3);
                } else {
                    Intent intent = new Intent(context, MyShinianActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
                break;

            // Asking requires a logged-in session; otherwise LoginActivity opens and the search is
            // not started.
            case R.id.layout_ask:

                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, SearchActivity.class).putExtra("from", 2));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;

            // Same SearchActivity target and "from" value as layout_ask, but without the login
            // check.
            case R.id.layout_search_teacher:
                Intent intent1 = new Intent(context, SearchActivity.class);
                intent1.putExtra("from", 2);
                startActivity(intent1);
                break;

            // Plain search with no "from" extra.
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;

            case R.id.tv_jiedu_now:
                InputInfoActivity.start(context, 5);
                break;

            // Each bottom image's item comes from the view tag set in showSavedList, so the tag is
            // only present once that callback has handled the matching imgindex.
            case R.id.iv_bottom_img_left:
                BaseCSItem widgetItemLeft = (BaseCSItem) view.getTag(R.id.itemView_tag);
                UrlRouter.routeSchemeUrl(context, widgetItemLeft);
                break;

            case R.id.iv_bottom_img_right1:

                BaseCSItem widgetItemRight1 = (BaseCSItem) view.getTag(R.id.itemView_tag);
                UrlRouter.routeSchemeUrl(context, widgetItemRight1);
                break;

            case R.id.iv_bottom_img_right2:

                BaseCSItem widgetItemRight2 = (BaseCSItem) view.getTag(R.id.itemView_tag);
                UrlRouter.routeSchemeUrl(context, widgetItemRight2);
                break;

            case R.id.iv_almanac:
                startActivity(new Intent(context, AlmanacActivity.class));
                break;
            // Each tab click sets selectedTab, highlights its own label and resets the other two;
            // the chart changes at once only if homeData is loaded, otherwise updateHomeView uses
            // selectedTab later.
            case R.id.tv_taohua:
                selectedTab = 0;
                mTvTaohua.setBackgroundColor(Color.WHITE);
                mTvGongzuo.setBackground(null);
                mTvCaifu.setBackground(null);
                mTvTaohua.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
                mTvGongzuo.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mTvCaifu.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                if (homeData != null) {
                    List<Integer> qushifen = homeData.getYunshidayBean().getWeek().getGanqing().getQushifen();
                    qushiView.setData(qushifen);
                }
                break;
            case R.id.tv_gongzuo:
                selectedTab = 1;
                mTvTaohua.setBackground(null);
                mTvGongzuo.setBackgroundColor(Color.WHITE);
                mTvCaifu.setBackground(null);
                mTvTaohua.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mTvGongzuo.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
                mTvCaifu.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                if (homeData != null) {
                    List<Integer> qushifen = homeData.getYunshidayBean().getWeek().getShiye().getQushifen();
                    qushiView.setData(qushifen);
                }
                break;
            case R.id.tv_caifu:
                selectedTab = 2;
                mTvTaohua.setBackground(null);
                mTvGongzuo.setBackground(null);
                mTvCaifu.setBackgroundColor(Color.WHITE);
                mTvTaohua.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mTvGongzuo.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mTvCaifu.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
                if (homeData != null) {
                    List<Integer> qushifen = homeData.getYunshidayBean().getWeek().getCaiyun().getQushifen();
                    qushiView.setData(qushifen);
                }
                break;
            // The cast requires this fragment to be hosted by MainActivity.
            case R.id.iv_scan:
                CameraPermissions.requestCameraPermission((MainActivity) context);
                break;
        }
    }

    // ====================== 调用查询本地公历生日对应的八字的接口后的回调方法 ================================================

    @Override
    public void showUserBazi(User user, BaziJuheData baziJuhe) {
        // Closes the loading dialog that updateHomeView or the lifecycle reload opened.
        LoadingDialogUtil.dismiss();
        // Builds HomeData from the day fortune part and the first entry of base.wx.d, so that list
        // must be non-empty; the user argument is not used.
        homeData = new HomeData(baziJuhe.getYunshiday(), baziJuhe.getBase().getWx().getD().get(0));
        updateHomeView();
    }

    /**
     * Error path of queryBazi: closes the dialog and toasts the server message, leaving homeData
     * as it was.
     */
    @Override
    public void showUserError(int errorCode, String message) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, message);
    }


    // ====================== 调用查询本地User信息的接口后的回调方法 ================================================

    @Override
    public void showUser(User u) {
        // Logs whether a selected user came back before it is applied.
        LogUtils.log("AppLog", "HomeFragment 登录成功，从服务端获取该登录用户的一条用户数据showSelectedUserResult user==null：" + (u == null));
        if (u != null) {
            LogUtils.log("AppLog", "HomeFragment 登录成功，从服务端获取该登录用户的一条用户数据showSelectedUserResult username：" + u.getUsername());
        }
        LoadingDialogUtil.dismiss();
        // Passing true means homeData is rendered or fetched as soon as the header is filled.
        updateUserView(u, true);
    }

    /**
     * @param u
     * @param same 为true时同时刷新运势数据
     */
    private void updateUserView(User u, boolean same) {
        // With no user both fields are cleared, the prompt text and default avatar are restored,
        // and the score, data rows and trend area are hidden.
        if (u == null) {
            user = null;
            homeData = null;
            ViewVisibilityUtil.visible(mTvJieduNow);
            mIvAvatar.setImageResource(R.mipmap.tx_default_avatar);
            ViewVisibilityUtil.gone(mTvXiyongshen);
            mTvUsername.setText("我的八字五行");
            mTvDate.setText("完善您的生辰资料，才能解读八字五行哦！");
            ViewVisibilityUtil.gone(ysRoundView, mViewLine, mLayoutUserData, mLayoutMore, mTvXiyongshen);
        } else {
            // Stores the user before reading it below, since later clicks and requests use the
            // field.
            this.user = u;
            ViewVisibilityUtil.gone(mTvJieduNow);
            ViewVisibilityUtil.visible(ysRoundView, mViewLine, mLayoutUserData, mLayoutMore, mTvXiyongshen);
            //名字高亮显示
            SpannableStringBuilder spannableStringBuilder = UiUtil.getColorText(user.getUsername() + " 的八字五行", getResources().getColor(R.color.common_titlebar_bg),
                    0, user.getUsername().length());
            // Only the first username.length() characters, the name itself, are coloured.
            mTvUsername.setText(spannableStringBuilder);
            // The stored birth time in millis is split by the default Calendar; MONTH is
            // zero-based, so January 0 becomes 1 before lunar conversion.
            long time = user.getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Hour 0 to 23 is mapped by LunarUtil to a lunar hour label.
            String hourLunar = LunarUtil.getLunarHour(hour);
            String[] strs = LunarUtil.solarToLunar(year, month, day);
            // Fills "农历" + year + "年" + month + day + hour + "时" from the three lunar parts and
            // the hour label.
            mTvDate.setText(String.format("农历%1$s年%2$s%3$s %4$s时", strs[0], strs[1], strs[2], hourLunar));
            // switchUser passes false, so only the header changes and the data reload waits for
            // onResume or onHiddenChanged through needReload.
            if (same) {
                updateHomeView();
            }
        }
    }

    /**
     * Either renders homeData or, when it is null, shows a loading dialog and requests bazi data,
     * which ends in showUserBazi calling back into this method.
     */
    private void updateHomeView() {
        if (homeData != null) {
            // The favourable element picks one of five avatar icons; any other value leaves the
            // avatar unchanged.
            final String xiyongWuxing = homeData.getXiyongshen();
            mTvXiyongshen.setText(xiyongWuxing + "命");
            if ("金".equals(xiyongWuxing)) {
                mIvAvatar.setImageResource(R.mipmap.icon_gold);
            } else if ("木".equals(xiyongWuxing)) {
                mIvAvatar.setImageResource(R.mipmap.icon_wood);
            } else if ("水".equals(xiyongWuxing)) {
                mIvAvatar.setImageResource(R.mipmap.icon_water);
            } else if ("火".equals(xiyongWuxing)) {
                mIvAvatar.setImageResource(R.mipmap.icon_fire);
            } else if ("土".equals(xiyongWuxing)) {
                mIvAvatar.setImageResource(R.mipmap.icon_earth);
            }

            // The day's overall score fills the round view with the label "综合".
            ysRoundView.setValue(homeData.getYunshidayBean().getDay().getFen(), "综合");

            // Restores the chart for the tab last chosen, so a reload keeps the user's tab.
            if (selectedTab == 0) {
                List<Integer> qushifen = homeData.getYunshidayBean().getWeek().getGanqing().getQushifen();
                qushiView.setData(qushifen);
            } else if (selectedTab == 1) {
                List<Integer> qushifen = homeData.getYunshidayBean().getWeek().getShiye().getQushifen();
                qushiView.setData(qushifen);
            } else if (selectedTab == 2) {
                List<Integer> qushifen = homeData.getYunshidayBean().getWeek().getCaiyun().getQushifen();
                qushiView.setData(qushifen);
            }

        } else {
            // The dialog opened here is closed by showUserBazi, showUserError, or at once by
            // requestBaziData when there is no user.
            LoadingDialogUtil.show(context);
            requestBaziData();
        }
    }

    /**
     * With no user nothing is requested and any open loading dialog is closed; otherwise bazi is
     * queried with the base and yunshiday parts.
     */
    private void requestBaziData() {
        if (user == null) {
            LoadingDialogUtil.dismiss();
        } else {
            ((HomePresenter2) presenter).queryBazi(user, "base,yunshiday");
        }
    }

    // ====================== 加载Banner轮播数据 ================================================
    @Override
    public void showUserList(List<BaseCSItem> items) {
        // Banner images keep the order of items, so a pager position indexes straight back into
        // items when a page is tapped.
        List<String> images = new ArrayList<>();
        for (BaseCSItem item : items) {
            images.add(item.getImage());
        }
        // An empty list changes nothing, and any existing banner stays.
        if (images.size() > 0) {
            String imageUrl = images.get(0);
            // Only the first image is downloaded here, to size the banner from its aspect ratio
            // before the adapter is set.
            ImageLoadUtil.loadBitmap(context, imageUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    //计算width height
                    int height = UiUtil.getHeightByScreenWidth(context, resource.getWidth(), resource.getHeight());
                    // The height comes from the image's aspect ratio scaled to the screen width.
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mLayoutBanner.getLayoutParams();
                    layoutParams2.height = height;
                    mLayoutBanner.setLayoutParams(layoutParams2);

                    // A new adapter is set on every successful load, replacing any previous
                    // banner.
                    BannerAdapter adapter = new BannerAdapter(context, images);
                    adapter.setListener(new ResultCallback<Integer>() {
                        @Override
                        public void accept(Integer position) {
                            BaseCSItem selectedItem = items.get(position);
                            UrlRouter.routeSchemeUrl(context, selectedItem);
                        }
                    });
                    mViewPager.setAdapter(adapter);
                    mIndicator.setViewPager(mViewPager);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // On failure an adapter is only set if none exists, so a failed refresh keeps
                    // the current banner; the height is not adjusted in this case.
                    if (mViewPager.getAdapter() == null) {
                        BannerAdapter adapter = new BannerAdapter(context, images);
                        adapter.setListener(new ResultCallback<Integer>() {
                            @Override
                            public void accept(Integer position) {
                                BaseCSItem selectedItem = items.get(position);
                                UrlRouter.routeSchemeUrl(context, selectedItem);
                            }
                        });
                        mViewPager.setAdapter(adapter);
                        mIndicator.setViewPager(mViewPager);
                    }
                }
            });
        }
    }

    @Override
    public void showSavedList(List<BaseCSItem> items) {
        // Same half-width as in initView, computed with float dp values.
        int parentWidth = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2pxF(context, 12) * 2 - ScreenUtil.dip2pxF(context, 10)) / 2f);
        // Ends the pull-to-refresh started in onRefresh, whether or not any image loads.
        mSmartRefreshLayout.finishRefresh();
        for (BaseCSItem item : items) {
            // Only the first item with imgindex 0 drives the layout; the break after it means
            // later items with imgindex 0 are ignored, and with none present no bottom image loads
            // at all.
            if (item.getImgindex() == 0) {
                //下载图片后设置imageview大小
                ImageLoadUtil.loadBitmap(context, item.getImage(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        //计算width height
                        int height = UiUtil.getHeightByWidth(parentWidth, resource.getWidth(), resource.getHeight());
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mLayoutBottom.getLayoutParams();
                        layoutParams2.height = height;
                        mLayoutBottom.setLayoutParams(layoutParams2);
                        mIvLeft.setImageBitmap(resource);

                        // The two right images stack with a 10dp gap, so each gets half the rest;
                        // a 600px block at density 3 gives (600 - 30) / 2 = 285px.
                        int ivHeight = (int) ((height - ScreenUtil.dip2pxF(context, 10)) / 2f);
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mIvRight1.getLayoutParams();
                        lp1.width = parentWidth;
                        lp1.height = ivHeight;
                        mIvRight1.setLayoutParams(lp1);

                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mIvRight2.getLayoutParams();
                        lp2.width = parentWidth;
                        lp2.height = ivHeight;
                        mIvRight2.setLayoutParams(lp2);


                        //右侧的两个小图片
                        for (BaseCSItem item : items) {
                            if (item.getImgindex() == 1) {
                                ImageLoadUtil.loadImage(context, item.getImage(), mIvRight1);
                                mIvRight1.setTag(R.id.itemView_tag, item);
                            } else if (item.getImgindex() == 2) {
                                ImageLoadUtil.loadImage(context, item.getImage(), mIvRight2);
                                mIvRight2.setTag(R.id.itemView_tag, item);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On failure all three images load into their views without any resizing,
                        // and tags are set the same way.
                        for (BaseCSItem item : items) {
                            if (item.getImgindex() == 0) {
                                //左侧的大图片
                                ImageLoadUtil.loadImage(context, item.getImage(), mIvLeft);
                                mIvLeft.setTag(R.id.itemView_tag, item);
                            } else if (item.getImgindex() == 1) {
                                ImageLoadUtil.loadImage(context, item.getImage(), mIvRight1);
                                mIvRight1.setTag(R.id.itemView_tag, item);
                            } else if (item.getImgindex() == 2) {
                                ImageLoadUtil.loadImage(context, item.getImage(), mIvRight2);
                                mIvRight2.setTag(R.id.itemView_tag, item);
                            }
                        }
                    }
                });
                // The left tag is set at once, before the download ends, so a tap works even while
                // the image is still loading.
                mIvLeft.setTag(R.id.itemView_tag, item);
                break;
            }
        }
    }

    /**
     * A local match with a server id is registered through addServerUser; otherwise the first
     * server user is loaded with arguments 1 and 1.
     */
    @Override
    public void showSavedUser(User u) {
        if (u != null) {
            LogUtils.log("AppLog", "HomeFragment---showQueryUserServerId getUserOne serverUserId:" + u.getServerUserId());
            ((HomePresenter2) presenter).addServerUser(u.getServerUserId());
        } else {
            LogUtils.log("AppLog", "HomeFragment---showQueryUserServerId user为空");
            ((HomePresenter2) presenter).loadFirstServerUser(1, 1);
        }
    }

    /**
     * Result of a server user lookup: stores the user and refreshes the header, then renders
     * homeData if it is set or requests it if it is null.
     */
    @Override
    public void showUpdatedUser(User u) {
        LogUtils.log("AppLog", "homefragment---showGetUserOneResult");
        LoadingDialogUtil.dismiss();
        this.user = u;
        updateUserView(this.user, true);
    }

    /**
     * Any load error falls back to the same first-server-user request as a missing local user.
     */
    @Override
    public void showLoadError(int errorCode, String message) {
        ((HomePresenter2) presenter).loadFirstServerUser(1, 1);
    }

    @Override
    public void onExtraEvent(String params, String requestPath) {

    }

    /**
     * Stops the carousel while the page is paused; the null check covers a view that is not bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mViewPager != null)
            mViewPager.stopAutoScroll();
    }

    /**
     * Restarts the carousel, then takes one pending reload; the flag is cleared before the request
     * so each set triggers a single reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null)
            mViewPager.startAutoScroll();

        if (needReload) {
            needReload = false;
            LoadingDialogUtil.show(context);
            requestBaziData();
        }
    }

    /**
     * Same pending-reload check for show and hide switching, where onResume is not called.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && needReload) {
            needReload = false;
            LoadingDialogUtil.show(context);
            requestBaziData();
        }
    }

    /**
     * Releases the pager, then unregisters from EventBus, pairing with the register call in
     * initData.
     */
    @Override
    public void onDestroy() {
        if (mViewPager != null)
            mViewPager.release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // ====================== EventBus Methods ================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent loginEvent) {
        // After login, with no local user the first server user is fetched; otherwise the current
        // user's server id is looked up by name and session uid, with the answer arriving in
        // showSavedUser.
        LogUtils.log("AppLog", "HomeFragment 登录成功，上传user列表成功 mUser=null：" + (user == null));
        if (user == null) {
            LoadingDialogUtil.show(context);
            ((HomePresenter2) presenter).loadFirstServerUser(1, 1);
        } else {
            LogUtils.log("AppLog", "HomeFragment 登录成功，上传user列表成功 开始查询本地UserServerId：" + user.getUsername());
            LoadingDialogUtil.show(context);
            ((HomePresenter2) presenter).queryUserServerId(user.getUsername(), UserSession.getInstance().getUserData().getUid());
        }
    }

    /**
     * Every posted CommonBean reaches both this and onEvent; each one acts only on its own type
     * value, here 2, which resets is_pay on the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutSuccess(CommonBean commonBean) {
        if (commonBean.getType() == 2 && user != null) {
            user.setIs_pay(0); //免费用户
        }
    }

    /**
     * Replaces homeData with the posted data and re-renders without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCsData(HomeData homeData) {
        this.homeData = homeData;
        updateHomeView();
    }

    /**
     * Applies a chosen profile to the header at once and sets needReload so its data is fetched
     * when the page is next resumed or shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchUser(User user) {
        this.user = user;
        needReload = true;
        updateUserView(this.user, false);
    }

    /**
     * Type 25 marks the current user as paid; other CommonBean types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonBean commonBean) {
        if (commonBean.getType() == 25 && user != null) {
            user.setIs_pay(1);//已付费用户
        }
    }
}
