/*
 * Runs the profile tab. It shows the user's avatar, masked phone number and an editable signature,
 * a banner pager, and two badges: one on the info row when the profile is incomplete, and one on
 * the customer-service row counting new records. initView sets up pull-to-refresh and starts the
 * banner and user-info loads through the presenter, and the overridden view callbacks turn the
 * results into UI. EventBus is registered in initData and unregistered in onDestroy. While
 * registered, login, logout, avatar and gender events redraw the header. SharedPreferences keys
 * csRecordCount, csRecordGetTime and needShow carry state across visits.
 */
package com.tx.app.txapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.KeyboardUtil;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.callback.ResultCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.AboutActivity;
import com.tx.app.txapp.activity.AlmanacActivity;
import com.tx.app.txapp.activity.CustomServiceActivity;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.ModifyUserInfoActivity;
import com.tx.app.txapp.activity.MyCsRecordListActivity;
import com.tx.app.txapp.activity.MyOrderActivity;
import com.tx.app.txapp.adapter.BannerAdapter;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.bean.CsRecordBean;
import com.tx.app.txapp.bean.LoginEvent;
import com.tx.app.txapp.permission.CameraPermissions;
import com.tx.app.txapp.data.OrderDataUtils;
import com.tx.app.txapp.data.UrlRouter;
import com.tx.app.txapp.dialog.HintDialog;
import com.tx.app.txapp.presenter.ProfilePresenter;
import com.tx.app.txapp.presenter.RecordContract;
import com.tx.loginmodule.bean.UserData;
import com.tx.loginmodule.callback.LoginCallback;
import com.tx.loginmodule.session.UserSession;
import com.dh.commonlibrary.base.BasePresenter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MyFragment extends BaseMVPFragment implements RecordContract.View2{
    @BindView(R.id.circlePageIndicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.et_signature)
    public EditText mEtSignature;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_edit_signature)
    ImageView mIvEdit;
    @BindView(R.id.layout_my_info)
    RelativeLayout mLayoutInfo;
    @BindView(R.id.layout_cs_list)
    RelativeLayout mLayoutCsList;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Mirrors the EditText through the TextWatcher set in initView, and is the value sent to the
     * presenter when editing ends. It starts as the same default slogan that refreshUserInfo
     * writes back on logout.
     */
    private String signature = "上天象 测未来";
    private HintDialog hintDialog;
    /**
     * Dot on the my-info row, built on first use in updateMyInfoItemUnread.
     */
    private Badge badge;
    /**
     * Built lazily by showCsBadge, so every caller runs showCsBadge before setBadgeNumber to avoid
     * a null dereference.
     */
    private Badge csBadge;
    /**
     * Replaced on every showItems call. The click listener, created only once, reads this field by
     * position, so it always sees the newest list.
     */
    private List<BaseCSItem> bannerItems;

    /**
     * Delegates to newPresenter. Whatever that returns must be a ProfilePresenter, because every
     * presenter call here casts to it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. Events posted before this point or after
        // destruction are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        // Styles the pull-down header: accent drawn white on the title bar colour.
        ClassicsHeader classicsHeader=new ClassicsHeader(context);
        classicsHeader.setAccentColor(Color.WHITE);
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.common_titlebar_bg));
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        // Only pull-to-refresh is used. The refresh indicator is closed in showItems, so a refresh
        // ends when banner data arrives.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // A manual refresh reloads the banners, and the user info only when logged in, passing
            // false so showUser skips the completeness prompt.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((ProfilePresenter) presenter).loadBanner("140","10",false);
                if(UserSession.getInstance().isLoggedIn()){
                    ((ProfilePresenter) presenter).getUserInfo(UserSession.getInstance().getToken(),false);
                }
            }
        });
        // On screens that are not small, the scan icon's margins are cleared. The cast relies on
        // the icon sitting in a RelativeLayout.
        if(!ScreenUtil.isSmallScreen()){
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mIvScan.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            mIvScan.setLayoutParams(layoutParams);
        }
        // First draws the header from the stored session, then asks the session again. If logged
        // in, it shows a loading dialog and fetches fresh info with true, so showUser later runs
        // checkUserInfo. Otherwise it checks the stored data directly, which returns at once when
        // there is none.
        refreshUserInfo();
        UserSession.getInstance().loadUserData(new LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                if(isLogin){
                    LoadingDialogUtil.show(context);
                    ((ProfilePresenter) presenter).getUserInfo(UserSession.getInstance().getToken(),true);
                }else{
                    checkUserInfo();
                }
            }
        });

        // Only onTextChanged matters: it keeps the signature field equal to the box text,
        // including text set by showResult or refreshUserInfo.
        mEtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signature = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtSignature.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard Done action ends editing, which hides the keyboard and saves.
                // Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    /*隐藏软键盘*/
                    setSignatureEditable(false);
                    return true;
                }
                return false;
            }
        });

        ((ProfilePresenter) presenter).loadBanner("140","10",true);
    }

    /**
     * The profile counts as incomplete when the real name is empty, the birthday is 0, or the
     * gender is anything but 1 or 2. For example, gender 0 with a name and birthday still sets the
     * dot and may open the prompt. Null user data does nothing.
     */
    public void checkUserInfo(){
        UserData userData = UserSession.getInstance().getUserData();
        if (userData==null){
            return;
        }
        if (TextUtils.isEmpty(userData.getActual_name())
                || userData.getBirthday()==0
                || !(userData.getGender()==1||userData.getGender()==2)
                ){
            updateMyInfoItemUnread(true);
            showCompleteInfoDialog();
        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        // onResume and onHiddenChanged both trigger the throttled record check. The second one
        // covers the tab being shown again through hide/show, which does not resume the fragment.
        super.onResume();
        refreshCsRecords();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            refreshCsRecords();
        }
    }

    // Reloads the records at most once every five minutes
    private void refreshCsRecords() {
        if(UserSession.getInstance().isLoggedIn()){
            // The timestamp is written by showRecord. The limit is 1000*60*5 = 300000 ms, so a
            // check 299999 ms after the last fetch is skipped and one at 300001 ms fetches.
            // Logged-out users never fetch.
            long time = SpUtils.getInstance().getLong("csRecordGetTime");
            if(System.currentTimeMillis()-time>1000*60*5){
                ((ProfilePresenter) presenter).getCsRecord(1,1);
            }
        }
    }

    /**
     * Protected hook used by createPresenter. An override must still return a ProfilePresenter
     * subtype.
     */
    protected ProfilePresenter newPresenter(){
        return new ProfilePresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register in initData so the bus no longer delivers to this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_edit_signature,R.id.layout_about,R.id.layout_feedback,R.id.iv_almanac
    ,R.id.layout_cs_list,R.id.view_user_info,R.id.layout_my_info,R.id.tv_order_all
    ,R.id.tv_wait_pay,R.id.tv_processing,R.id.tv_order_finished,R.id.iv_scan})
    public void onClick(View view){
        // Routes each bound view. Most branches check login first and send logged-out users to
        // LoginActivity.
        switch (view.getId()){
            case R.id.iv_almanac:
                Intent intent = new Intent(context, AlmanacActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_my_info:
            case R.id.view_user_info:
                // The login check is asynchronous. Login is started with request code 37 and
                // profile editing with 45, the same code the completion dialog uses.
                UserSession.getInstance().loadUserData(new LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if(!isLogin){
                            startActivityForResult(new Intent(context, LoginActivity.class),37);
                        }else{
                            startActivityForResult(new Intent(context, ModifyUserInfoActivity.class),45);
                        }
                    }
                });
                break;
            case R.id.layout_cs_list:
                // Clears the record badge before opening the list with request code 49.
                // showCsBadge guarantees the badge exists.
                if(UserSession.getInstance().isLoggedIn()){
                    showCsBadge();
                    csBadge.setBadgeNumber(0);
                    startActivityForResult(new Intent(context, MyCsRecordListActivity.class),49);
                }else{
                    startActivityForResult(new Intent(context,LoginActivity.class),37);
                }
                break;
            case R.id.layout_feedback:
                // Same login gate as the info row, but started without a request code.
                UserSession.getInstance().loadUserData(new LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if(isLogin){
                            startActivity(new Intent(context, CustomServiceActivity.class));
                        }else{
                            startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
                break;
            case R.id.iv_edit_signature:
                // Toggles editing. An enabled box is closed and saved; a disabled one is opened
                // with the keyboard.
                setSignatureEditable(mEtSignature.isEnabled()?false:true);
                break;
            case R.id.tv_order_all:
                // The four order tabs map to positions: all is 3, awaiting payment 0, processing
                // 1, finished 2.
                openOrders(3);
                break;
            case R.id.tv_wait_pay:
                openOrders(0);
                break;
            case R.id.tv_processing:
                openOrders(1);
                break;
            case R.id.tv_order_finished:
                openOrders(2);
                break;
            case R.id.layout_about:
                Intent intentAbout = new Intent(context, AboutActivity.class);
                startActivity(intentAbout);
                break;
            case R.id.iv_scan:
                // Casts the host to MainActivity, so this fragment only works inside that
                // activity.
                CameraPermissions.requestCameraPermission((MainActivity)context);
                break;
        }
    }

    /**
     * position is final so the anonymous callback can read it. It travels as the "position" extra
     * only after login is confirmed.
     */
    private void openOrders(final int position) {
        UserSession.getInstance().loadUserData(new LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                if(!isLogin){
                    startActivity(new Intent(context,LoginActivity.class));
                }else{
                    Intent intent=new Intent(context, MyOrderActivity.class);
                    intent.putExtra("position",position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showUser(UserData userData,boolean isFromLoginSuccess) {
        // Clears the dialog shown by initView or loginSuccess, stores the user and redraws. Only
        // the initial load in initView passes true and triggers the completeness prompt.
        LoadingDialogUtil.dismiss();
            UserSession.getInstance().saveUserData(userData);
            refreshUserInfo();
            if(isFromLoginSuccess)
                checkUserInfo();
    }

    @Override
    public void showError(int code, String msg) {
        // Dismisses any loading dialog and toasts the server message. The refresh header is not
        // closed here.
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context,msg);
    }

    @Override
    public void showItems(final List<BaseCSItem> data) {
        // Collects one image per item in list order. The first call builds the adapter and click
        // listener; later calls only swap URLs and notify.
        mSmartRefreshLayout.finishRefresh();
        bannerItems = data;
        List<String> images=new ArrayList<>();
        for (BaseCSItem baseCSItem : data) {
            images.add(baseCSItem.getImage());
        }
        if(mViewPager.getAdapter()==null){
            BannerAdapter bannerAdapter = new BannerAdapter(context, images);
            bannerAdapter.setListener(new ResultCallback<Integer>() {
                @Override
                public void accept(Integer pos) {
                    // The adapter reports a page index, which is used directly against
                    // bannerItems, so pages and items must stay in the same order.
                    BaseCSItem item = bannerItems.get(pos);
                    UrlRouter.routeSchemeUrl(context,item);
                }
            });
            mViewPager.setAdapter(bannerAdapter);
            mIndicator.setViewPager(mViewPager);
        }else{
            BannerAdapter bannerAdapter= (BannerAdapter) mViewPager.getAdapter();
            bannerAdapter.setUrls(images);
            bannerAdapter.notifyDataSetChanged();
        }

        // With zero or one banner the page dots are hidden, for example a single item gives no
        // indicator.
        if(data.size()<=1){
            ViewVisibilityUtil.hide(mIndicator);
        }else{
            ViewVisibilityUtil.show(mIndicator);
        }

    }

    @Override
    public void showRecord(CsRecordBean result) {
        showCsBadge();
        int count = SpUtils.getInstance().getInt("csRecordCount");
        if(result.getCount()>count){
            csBadge.setBadgeNumber(result.getCount()-count);
        }
        SpUtils.getInstance().putInt("csRecordCount",result.getCount());
        SpUtils.getInstance().putLong("csRecordGetTime",System.currentTimeMillis());
    }

    private void showCsBadge() {
        // Created once and bound to the record row, at the same position and offset as the info
        // badge.
        if(csBadge==null){
            csBadge=new QBadgeView(context).bindTarget(mLayoutCsList)
                    .setBadgeGravity(Gravity.END|Gravity.CENTER)
                    .setGravityOffset(30,0,true);
        }
    }

    @Override
    public void showRecordError(int code, String msg) {

    }

    @Override
    public void showResult(String result) {
        mEtSignature.setText(result);
    }

    public void onSignatureSaved(String result, String path) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent loginEvent) {
       if(loginEvent.isGetUserInfoSuccess()){
           refreshUserInfo();
       }else{
           LoadingDialogUtil.show(context);
           ((ProfilePresenter) presenter).getUserInfo(UserSession.getInstance().getToken(),false);
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutSuccess(CommonBean commonBean){
        // Type 2 clears the header and both badges. Type 19 loads a new avatar if non-empty. Types
        // 21 and 22 recompute the info badge. Type 20 redraws the avatar for a new gender. Type 1
        // does nothing.
        if(commonBean.getType()== 2){
            refreshUserInfo();
            updateMyInfoItemUnread(false);
            showCsBadge();
            csBadge.setBadgeNumber(0);
        }else if(commonBean.getType()==1){

        }else if(commonBean.getType()==19){
            if(!TextUtils.isEmpty(commonBean.getAvatar())){
                ImageLoadUtil.load(context,commonBean.getAvatar(),mIvAvatar,R.mipmap.male);
            }
        }else if(commonBean.getType()==22){
            refreshInfoBadge();
        }else if(commonBean.getType()==21){
            refreshInfoBadge();
        }else if(commonBean.getType()==20){
            // Gender comes from the event but the avatar URL from the session, and session data
            // must be present here. Genders 1, 2 and 0 pick the male, female and default
            // placeholders; other values leave the image alone.
            UserData userData= UserSession.getInstance().getUserData();
            int sex=commonBean.getGender();
            if(sex==1){
                if(TextUtils.isEmpty(userData.getAvatar())){
                    mIvAvatar.setImageResource(R.mipmap.male);
                }else{
                    ImageLoadUtil.load(context,userData.getAvatar(),mIvAvatar,R.mipmap.male);
                }
            }else if(sex==2){
                if(TextUtils.isEmpty(userData.getAvatar())){
                    mIvAvatar.setImageResource(R.mipmap.female);
                }else{
                    ImageLoadUtil.load(context,userData.getAvatar(),mIvAvatar,R.mipmap.female);
                }
            }else if(sex==0){
                if(TextUtils.isEmpty(userData.getAvatar())){
                    mIvAvatar.setImageResource(R.mipmap.default_avatar);
                }else{
                    ImageLoadUtil.load(context,userData.getAvatar(),mIvAvatar,R.mipmap.default_avatar);
                }
            }
            refreshInfoBadge();
        }
    }

    private void refreshInfoBadge() {
        // The negation of checkUserInfo's test, except null data counts as complete. It sets or
        // clears the dot and reports 1 or 0 to countListener when one is set.
        UserData userData = UserSession.getInstance().getUserData();
        if (userData==null
                ||(!TextUtils.isEmpty(userData.getActual_name())
                    && userData.getBirthday()!=0
                    && (userData.getGender()==1||userData.getGender()==2))){
            updateMyInfoItemUnread(false);
            if(countListener !=null){
                countListener.onCountChanged(0);
            }
        }else{
            updateMyInfoItemUnread(true);
            if(countListener !=null){
                countListener.onCountChanged(1);
            }
        }
    }

    private void refreshUserInfo() {
        // The branch runs inside the session callback. When logged in it masks the phone, locks
        // the box, requests the signature and picks a placeholder by gender as in logoutSuccess.
        // When logged out it restores the default avatar, login label and slogan.
        UserSession.getInstance().loadUserData(new LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                if(isLogin){
                    int sex;
                    UserData userData= UserSession.getInstance().getUserData();
                    mTvUsername.setText(OrderDataUtils.maskPhoneNumber(userData.getMobile()));
                    mEtSignature.setEnabled(false);
                    ((ProfilePresenter) presenter).getSignature(userData.getUid());
                    ViewVisibilityUtil.show(mIvEdit);
                    sex=userData.getGender();
                    if(sex==1){
                        if(TextUtils.isEmpty(userData.getAvatar())){
                            mIvAvatar.setImageResource(R.mipmap.male);
                        }else{
                            ImageLoadUtil.load(context,userData.getAvatar(),mIvAvatar,R.mipmap.male);
                        }
                    }else if(sex==2){
                        if(TextUtils.isEmpty(userData.getAvatar())){
                            mIvAvatar.setImageResource(R.mipmap.female);
                        }else{
                            ImageLoadUtil.load(context,userData.getAvatar(),mIvAvatar,R.mipmap.female);
                        }
                    }else if(sex==0){
                        if(TextUtils.isEmpty(userData.getAvatar())){
                            mIvAvatar.setImageResource(R.mipmap.default_avatar);
                        }else{
                            ImageLoadUtil.load(context,userData.getAvatar(),mIvAvatar,R.mipmap.default_avatar);
                        }
                    }
                    LogUtils.d("dh","updateUserInfo---isLogin2:"+isLogin);
                }else{
                    mIvAvatar.setImageResource(R.mipmap.default_avatar);
                    mTvUsername.setText("登录/注册");
                    ViewVisibilityUtil.hide(mIvEdit);
                    mEtSignature.setEnabled(false);
                    mEtSignature.setText("上天象 测未来");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMyInfoItemUnread(Boolean isShowUnreadDot) {
        if(badge==null){
            badge=new QBadgeView(context).bindTarget(mLayoutInfo)
                    .setBadgeGravity(Gravity.END|Gravity.CENTER)
                    .setGravityOffset(30,0,true);
        }
        if(isShowUnreadDot){
            badge.setBadgeNumber(1);
        }else{
            badge.setBadgeNumber(0);
        }
    }

    /*
    * 提示完善用户资料
    * */
    public void showCompleteInfoDialog() {
       // A stored 1 means the prompt was shown once before, so it never appears again for this
       // preference store.
       int isNeedShow=SpUtils.getInstance().getInt("needShow");
       if(isNeedShow==1){
           return;
       }
        hintDialog = new HintDialog(context);
        hintDialog.setHint("是否去完善个人资料？");
        hintDialog.setCancelText("以后再说");
        hintDialog.setConfirmText("点击前往");
        hintDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                Intent intent = new Intent(context, ModifyUserInfoActivity.class);
                // Uses request code 45, the same as the info row click.
                startActivityForResult(intent,45);
            }
        });
        hintDialog.show();
        // Written right after showing, whichever button is pressed or even if the dialog is
        // dismissed otherwise.
        SpUtils.getInstance().putInt("needShow",1);
    }

    public void setSignatureEditable(boolean editable){
        // Closing always hides the keyboard but saves only for a logged-in user, using the
        // mirrored signature field and the session uid.
        mEtSignature.setEnabled(editable);
        if(!editable){
            KeyboardUtil.hideKeyboard(context,mEtSignature);
            if(!UserSession.getInstance().isLoggedIn()){
                return;
            }
            ((ProfilePresenter) presenter).saveSignature(signature,UserSession.getInstance().getUserData().getUid());
        }else{
            mEtSignature.setFocusable(true);
            mEtSignature.setFocusableInTouchMode(true);
            mEtSignature.requestFocus();
            // Puts the cursor at the end, for example after a 7-character signature the selection
            // is 7.
            mEtSignature.setSelection(mEtSignature.getText().toString().length());
            KeyboardUtil.showKeyboard(context,mEtSignature);
        }
    }
}
