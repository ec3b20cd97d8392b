/*
 * Shows a personality analysis for one user, loaded step by step through BaziOrderPresenter.
 * Depending on the launch origin, initView either asks the presenter for the selected user by uid
 * or goes straight to loadTxAccess. showUser then records the user and calls loadTxAccess,
 * showAccess calls loadBazi for the base, bazi and xingge parts, and showBaziResult fills the
 * page. Switching users, either through the header button's result or through a User posted on
 * EventBus, restarts the chain at loadTxAccess. A loading dialog is shown before each request and
 * dismissed in showBaziResult, showError or showPayResult.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.enums.DrawablePosition;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.OrderInfoSave;
import com.tx.app.txapp.bean.TxAccessBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.WxPayBean;
import com.tx.app.txapp.presenter.BaziOrderPresenter;
import com.tx.app.txapp.presenter.OrderContract2;
import com.tx.loginmodule.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinggeAnalysisActivity extends BaseMVPActivity implements OrderContract2.View2 {
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_solar)
    TextView mTvSolar;
    @BindView(R.id.tv_lunar)
    TextView mTvLunar;
    @BindView(R.id.tv_jinian)
    TextView mTvJinian;
    @BindView(R.id.tv_xingge_you)
    TextView mTvYou;
    @BindView(R.id.tv_xingge_que)
    TextView mTvQue;
    @BindView(R.id.layout_xingge_analysis)
    LinearLayout mLayoutXingge;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    /**
     * The user being shown. It is set from the intent, then replaced by showUser, by the create
     * screen's result or by switchUser.
     */
    private User user;
    /**
     * Launch origin taken from the intent extra from, defaulting to 0. It selects the first
     * request in initView and is passed on to InputInfoActivity.
     */
    private int from;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xingge_analysis;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        user = (User) getIntent().getSerializableExtra("user");
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    public void initView() {
        mTvTitle.setText("我的性格分析");
        mTvRightTitle.setText("切换");
        ViewVisibilityUtil.setDrawable(mContext, mTvRightTitle, R.mipmap.switch_user, DrawablePosition.RIGHT);
        mTvRightTitle.setCompoundDrawablePadding(ScreenUtil.dp2px(mContext, 5));
        if (user != null) {
            showUserInfo();
        }
        // Origins 0, 1, 2, 3 and 5 look up the stored selected user by uid, using the session uid
        // when logged in and otherwise the saved lastLoginUserUid. Any other value, such as 4,
        // uses the user passed in the intent.
        if(from==2||from==3||from==1||from==5||from==0){
            int uid = UserSession.getInstance().isLoggedIn()? UserSession.getInstance().getUserData().getUid():SpUtils.getInstance().getInt("lastLoginUserUid");
            ((BaziOrderPresenter) presenter).loadSelectedUser(uid);
        }else {
            LoadingDialogUtil.show(mContext);
            ((BaziOrderPresenter) presenter).loadTxAccess(user.getServerUserId(), false);
        }
    }

    /**
     * Fills in the name and avatar; a gender other than 1 or 2 leaves whatever avatar image was
     * already set.
     */
    private void showUserInfo() {
        mTvUsername.setText(user.getUsername());
        int gender = user.getGender();
        if (gender == 1) {
            mIvAvatar.setImageResource(R.mipmap.male);
        } else if (gender == 2) {
            mIvAvatar.setImageResource(R.mipmap.female);
        }
    }

    protected BaziOrderPresenter newPresenter() {
        return new BaziOrderPresenter();
    }

    /**
     * Rebuilds the trait list from scratch on every call, with one TextView per tezheng entry, so
     * results for switched users never stack up.
     */
    @Override
    public void showBaziResult(User user, BaziJuheData baziJuheData, boolean isCache) {
        LoadingDialogUtil.dismiss();
        mLayoutXingge.removeAllViews();
        List<String> tezheng = baziJuheData.getXingge().getTezheng();
        for (int i = 0; i < tezheng.size(); i++) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only rows after the first get a 10dp top margin, which spaces the entries without
            // adding a gap above the list.
            if (i != 0) {
                layoutParams.setMargins(0, ScreenUtil.dp2px(mContext, 10), 0, 0);
            }
            textView.setLayoutParams(layoutParams);
            textView.setText(tezheng.get(i));
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColor(R.color.c_global_textcolor));
            textView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.d_line_space), 1);
            mLayoutXingge.addView(textView);
        }
        mTvYou.setText(baziJuheData.getXingge().getYou());
        mTvQue.setText(baziJuheData.getXingge().getQue());
        // The solar line fills year, month, day and hour from the base time fields positionally
        // into the format.
        mTvSolar.setText(String.format("%1$s年%2$s月%3$s日 %4$s", baziJuheData.getBase().getTime().getY(), baziJuheData.getBase().getTime().getM(), baziJuheData.getBase().getTime().getD(), baziJuheData.getBase().getTime().getH()));
        mTvLunar.setText(String.format("(农历%1$s%2$s)", baziJuheData.getBase().getNongli().getM(), baziJuheData.getBase().getNongli().getD()));
        // The jinian line joins each string list in turn and adds the year, month and day markers
        // and a trailing label. For example, y=[a,b], m=[c] and d=[e] give ab年 c月 e日  运势报告.
        StringBuilder jinianStr = new StringBuilder();
        BaziJuheData.BaseBean.JinianBean jinian = baziJuheData.getBase().getJinian();
        for (String strYear : jinian.getY()) {
            jinianStr.append(strYear);
        }
        jinianStr.append("年").append(" ");
        for (String strMonth : jinian.getM()) {
            jinianStr.append(strMonth);
        }
        jinianStr.append("月").append(" ");
        for (String strDay : jinian.getD()) {
            jinianStr.append(strDay);
        }
        jinianStr.append("日").append("  ").append("运势报告");
        mTvJinian.setText(jinianStr.toString());
    }

    @Override
    public void showError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    /**
     * The order, payment and refund callbacks stay empty, because this screen acts only on the
     * user, access and chart results.
     */
    @Override
    public void showOrderDetailText(OrderInfoDetail orderInfoDetail, String orderId, int orderType) {

    }

    @Override
    public void showPayError(int code, String msg) {

    }

    @Override
    public void showOrderDetail(OrderInfoDetail orderInfoDetail, int code, boolean isCache) {

    }

    @Override
    public void showOrderStatus(int code, String msg, int orderType, int id) {

    }

    @Override
    public void showCsItems(ArrayList<BaseCSItem> csItems, String categoryTag, OrderInfoDetail orderInfoDetail) {

    }

    @Override
    public void showCancelError(int code, String msg) {

    }

    @Override
    public void showOrderId(String orderId) {

    }

    @Override
    public void showWxPay(WxPayBean wxPayBean) {

    }

    @Override
    public void showRefundError(int code, String msg) {

    }

    /**
     * The access result is not inspected: any call here moves on to fetching the chart for the
     * current user.
     */
    @Override
    public void showAccess(TxAccessBean txAccessBean, boolean isCache) {
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadBazi(user, "base,bazi,xingge", false);
    }

    @Override
    public void showPayResult(int code, String msg, boolean isClickPutOff) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showOrderSaved(OrderInfoSave orderInfoSave, OrderInfoDetail orderInfo) {

    }

    @Override
    public void showOrderInfo(OrderInfoDetail orderInfoDetail) {

    }

    @Override
    public void showSavedOrder(OrderInfoSave savedOrder, int position) {

    }

    @Override
    public void showUser(User user) {
        // With no stored user there is nothing to analyse, so the input screen opens with the same
        // origin and this screen closes.
        if (user == null) {
            InputInfoActivity.start(this,from);
            finish();
            return;
        }
        this.user = user;
        showUserInfo();
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadTxAccess(this.user.getServerUserId(), false);
    }

    @Override
    public void onExtraEvent(String longitude, String latitude) {

    }

    @OnClick({R.id.tv_header_right})
    public void onClick(View v) {
        // Request code 11 ties the create-user screen's result back to onActivityResult.
        switch (v.getId()) {
            case R.id.tv_header_right:
                Intent it = new Intent(mContext, UserCreateActivity.class);
                startActivityForResult(it, 11);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data switches users. The new user is also posted on
        // EventBus so that subscribers can follow the change.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            user = (User) data.getSerializableExtra("user");
            EventBus.getDefault().post(user);
            showUserInfo();
            LoadingDialogUtil.show(mContext);
            ((BaziOrderPresenter) presenter).loadTxAccess(user.getServerUserId(), false);
        }
    }

    /**
     * ThreadMode.MAIN delivers each posted User on the main thread, so views are updated directly
     * before the chain restarts at loadTxAccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchUser(User user) {
        this.user = user;
        showUserInfo();

        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadTxAccess(this.user.getServerUserId(), false);
    }
}
