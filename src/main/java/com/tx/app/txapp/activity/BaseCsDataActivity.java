/*
 * Base screen that loads one user's data through a BaziOrderPresenter and runs the purchase flow
 * for its items. Loading goes from initView to loadTxAccess or loadSelectedUser, then to showUser,
 * showAccess or showBaziResult, which subclasses finish in handleAccess and handleBazi. Buying
 * goes onIndexChanged → showSavedOrder → an existing order is loaded, or a new one is saved
 * through showOrderDetailText and showOrderSaved → showOrderDetail with type -1 → showCsItems
 * opens the PayDialog. Its pay button reloads the order with fromDialog true, and after payment
 * loadOrder with type 1 starts a status poll in showOrderDetail. Every step reads and replaces the
 * shared user field, and EventBus registration lasts from initData to onDestroy.
 */
package com.tx.app.txapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.enums.DrawablePosition;
import com.dh.mysharelib.platform.WechatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.bean.LoginEvent;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.OrderInfoSave;
import com.tx.app.txapp.bean.TxAccessBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.WxPayBean;
import com.tx.app.txapp.listener.IndexListener;
import com.tx.app.txapp.dialog.PayDialog;
import com.tx.app.txapp.enums.Bid;
import com.tx.app.txapp.enums.TxModuleEnum;
import com.tx.app.txapp.mapper.OrderInfoMapper;
import com.tx.app.txapp.mapper.UserMapper;
import com.tx.app.txapp.presenter.BaziOrderPresenter;
import com.tx.app.txapp.presenter.OrderContract2;
import com.tx.app.txapp.data.LocalDataStore;
import com.tx.app.txapp.data.alipay.AlipayCallback;
import com.tx.app.txapp.data.alipay.AlipayHelper;
import com.tx.loginmodule.session.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCsDataActivity extends BaseMVPActivity implements IndexListener, OrderContract2.View2 {

    @BindView(R.id.tv_find_teacher)
    TextView mTvFindTeacher;
    @BindView(R.id.recyclerView)
    public RecyclerView mRv;
    public RecyclerView.Adapter adapter;
    /**
     * Launch source from the "from" extra. The value 1 hides the switch button; 0, 1, 2, 3 and 5
     * may start without a user, and any other value needs the user extra.
     */
    public int from = 0;

    /**
     * Current profile. showUser, switchUser, onActivityResult and showOrderDetailText replace it,
     * and the presenter calls below read it, so it must be set before any access or order request.
     */
    public User user;
    /**
     * Last dialog built by showCsItems; its selected pay type is read when the pay button reloads
     * the order.
     */
    private PayDialog payDialog;
    /**
     * Kept so releaseWxPay can free the WeChat pay helper on a result event or on destroy.
     */
    private WechatPay wxPayApi;


    @Override
    protected BasePresenter createPresenter() {
        return createCsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_liunian_yunchneg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        user = (User) getIntent().getSerializableExtra("user");
        from = getIntent().getIntExtra("from", 0);
        // Registered here and unregistered in onDestroy; switchUser, wxPayResult and loginSuccess
        // receive events only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        if (from == 1) {
            ViewVisibilityUtil.hide(mTvRightTitle);
        } else {
            mTvRightTitle.setText("切换");
            ViewVisibilityUtil.setDrawable(mContext, mTvRightTitle, R.mipmap.switch_user, DrawablePosition.RIGHT);
            mTvRightTitle.setCompoundDrawablePadding(ScreenUtil.dp2px(mContext, 5.0F));
        }
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = createAdapter();
        mRv.setAdapter(adapter);
        // For these sources a missing user extra is looked up from the session or the stored uid.
        // Any other from value skips this block and calls loadTxAccess on the user extra directly.
        if (from == 2 || from == 3 || from == 1 || from == 5 || from == 0) {
            if (user != null) {
                LoadingDialogUtil.show(mContext);
                ((BaziOrderPresenter) presenter).loadTxAccess(user.getServerUserId(), false);
            } else {
                int userId = 0;
                if (UserSession.getInstance().isLoggedIn()) {
                    userId = UserSession.getInstance().getUserData().getUid();
                } else {
                    // With no session, the uid saved under lastLoginUserUid is used. If nothing is
                    // stored it reads 0, userId stays 0, and 0 is still passed to
                    // loadSelectedUser.
                    int uid = SpUtils.getInstance().getInt("lastLoginUserUid");
                    userId = uid != 0 ? uid : userId;
                }
                ((BaziOrderPresenter) presenter).loadSelectedUser(userId);
            }
            return;
        }
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadTxAccess(user.getServerUserId(), false);
    }

    protected BaziOrderPresenter createCsPresenter() {
        return new BaziOrderPresenter();
    }

    public abstract void handleBazi(User user, BaziJuheData baziData, boolean fromCache);

    @Override
    public void showBaziResult(User user, BaziJuheData baziData, boolean fromCache) {
        handleBazi(user, baziData, fromCache);
    }

    @Override
    public void showPayError(int errorCode, String errorMessage) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, errorMessage);
    }

    @Override
    public void showPayResult(int result, String msg, boolean fromWx) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    public abstract void handleAccess(TxAccessBean txAccess);

    @Override
    public void showAccess(TxAccessBean txAccess, boolean fromCache) {
        handleAccess(txAccess);
    }

    @Override
    public void showUser(User user) {
        // No stored profile was found, so this opens InputInfoActivity with the same from value
        // and closes this screen.
        if (user == null) {
            InputInfoActivity.start(this, from);
            finish();
        } else {
            this.user = user;
            LoadingDialogUtil.show(mContext);
            ((BaziOrderPresenter) presenter).loadTxAccess(this.user.getServerUserId(), false);
        }
    }

    /**
     * Runs after a paid status is seen. It reports the status through updateOrderStatus with the
     * session uid, or 0 when logged out. An order with no inner OrderInfo is then treated as paid,
     * and one that has it is handed to deleteOrder.
     */
    public void handleOrderDetail(OrderInfoDetail detail) {
        int uid = 0;
        if (UserSession.getInstance().isLoggedIn()) {
            uid = UserSession.getInstance().getUserData().getUid();
        }
        ((BaziOrderPresenter) presenter).updateOrderStatus(uid, user.getUsername());
        if (detail.getOrder_info().getOrderInfo() == null) {
            user.setIs_pay(1);
            // This activity's own wxPayResult also receives CommonBean(25), and its switch ignores
            // type 25.
            EventBus.getDefault().post(new CommonBean(25));
            onPaySucceeded();
        } else {
            ((BaziOrderPresenter) presenter).deleteOrder(detail);
        }
    }

    @Override
    public void showError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onExtraEvent(String title, String message) {
    }

    @OnClick({R.id.tv_header_right, R.id.tv_find_teacher})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_header_right:
                intent = new Intent(mContext, UserCreateActivity.class);
                intent.putExtra("user", user);
                // Request code 11 links this switch screen to the check in onActivityResult.
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_find_teacher:
                intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            user = (User) data.getSerializableExtra("user");
            // This activity subscribes to User on the main thread, so this post also runs
            // switchUser here: loadTxAccess is called with false there and again with true below.
            EventBus.getDefault().post(user);
            LoadingDialogUtil.show(mContext);
            ((BaziOrderPresenter) presenter).loadTxAccess(user.getServerUserId(), true);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and in BaseMVPActivity it detaches the presenter; the WeChat
        // helper and pay dialog are freed before the bus unregisters.
        super.onDestroy();
        releaseWxPay();
        dismissPayDialog();
        EventBus.getDefault().unregister(this);
    }


    public abstract RecyclerView.Adapter createAdapter();

    /**
     * Receives any User posted on the bus, including this activity's own post from
     * onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchUser(User user) {
        this.user = user;
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadTxAccess(this.user.getServerUserId(), false);
    }

    @Override
    public void onIndexChanged(int position) {
        if (UserSession.getInstance().isLoggedIn()) {
            LoadingDialogUtil.show(mContext);
            ((BaziOrderPresenter) presenter).loadSavedOrder(UserSession.getInstance().getUserData().getUid(), user.getServerUserId(), position);
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    public void showOrderDetailText(OrderInfoDetail detail, String data, int servers_id) {
        // The mapped user carries the order's data. The server id and local id are copied from the
        // old user because later access and pay-status calls use them.
        User newUser = UserMapper.toUser(detail);
        newUser.setServerUserId(user.getServerUserId());
        newUser.setId(user.getId());
        user = newUser;
        // An order with no inner OrderInfo gets one holding servers_id and the user's server id,
        // so OrderInfoMapper has them to save.
        if (detail.getOrder_info().getOrderInfo() == null) {
            OrderInfoDetail.OrderInfoBean.OrderInfoX orderInfoX = new OrderInfoDetail.OrderInfoBean.OrderInfoX();
            orderInfoX.setServers_id(String.valueOf(servers_id));
            orderInfoX.setTx_uid(user.getServerUserId());
            detail.getOrder_info().setOrderInfo(orderInfoX);
        }
        OrderInfoSave orderInfoSave = OrderInfoMapper.toOrderInfoSave(detail);
        ((BaziOrderPresenter) presenter).saveOrderInfo(orderInfoSave, detail);
    }

    @Override
    public void showOrderSaved(OrderInfoSave save, OrderInfoDetail detail) {
        ToastUtil.show(mContext, "订单创建成功");
        // Type -1 with fromDialog false sends the new order to loadCsItems, which leads to the pay
        // dialog.
        showOrderDetail(detail, -1, false);
    }

    @Override
    public void showOrderInfo(OrderInfoDetail detail) {
        user.setIs_pay(1);
        EventBus.getDefault().post(new CommonBean(25));
        onPaySucceeded();
    }


    @Override
    public void showSavedOrder(OrderInfoSave save, int position) {
        // No saved order exists, so a new order detail is requested from name, gender, Bid.TX and
        // the birth time. user.getTime is epoch millis, turned through Calendar into
        // minute-precision text.
        if (save == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(user.getTime());
            String time = DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm");
            ((BaziOrderPresenter) presenter).loadOrderDetail(user.getUsername(), user.getGender(), time, Bid.TX.getType(), position);
        } else {
            ((BaziOrderPresenter) presenter).loadOrder(save.getOrder_sn(), -1, false, position);
        }
    }

    /**
     * Hook run after a payment is confirmed; it is empty here so subclasses can override it.
     */
    public void onPaySucceeded() {

    }

    @Override
    public void showOrderStatus(int status, String msg, int pay_status, int position) {
        // Only status -3 with pay_status -1 and a real item position retries by requesting a new
        // order detail. Every other result, including position -1, closes the loading dialog and
        // shows the message.
        if (status == -3 && pay_status == -1 && position != -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(user.getTime());
            String time = DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm");
            ((BaziOrderPresenter) presenter).loadOrderDetail(user.getUsername(), user.getGender(), time, Bid.TX.getType(), position);
        } else {
            LoadingDialogUtil.dismiss();
            ToastUtil.show(mContext, msg);
        }
    }

    @Override
    public void showOrderDetail(OrderInfoDetail detail, int type, boolean fromDialog) {
        // Type -1 is a single check started by a screen action; types 1 to 6 are rounds of the
        // post-payment poll.
        user.setMoney(detail.getMoney());
        if (type == -1) {
            if (detail.getOrder_info().getPay_status() == 1) {
                LocalDataStore.updateUserPayStatus(user.getId(), 1);
                LoadingDialogUtil.dismiss();
                dismissPayDialog();
                user.setIs_pay(1);
                handleOrderDetail(detail);
            } else {
                // fromDialog is true only from the pay button, so payDialog holds the chosen pay
                // type. Without fromDialog, loadCsItems is asked for the items, titled with
                // servers_title or, when that is empty, the order info title.
                if (fromDialog) {
                    if (payDialog != null) {
                        ((BaziOrderPresenter) presenter).requestWxPay(
                                detail.getOrder_title(),
                                payDialog.getPayType(),
                                detail.getBusiness(),
                                String.valueOf(detail.getRelation()),
                                detail.getMoney(),
                                detail.getPrice(),
                                "https://www.fortune-app.example/"
                        );
                    }
                } else {
                    ((BaziOrderPresenter) presenter).loadCsItems(
                            "122",
                            "10",
                            TextUtils.isEmpty(detail.getServers_title()) ? detail.getOrder_info().getTitle() : detail.getServers_title(),
                            detail
                    );
                }
            }
        } else {
            if (detail.getOrder_info().getPay_status() == 1) {
                LocalDataStore.updateUserPayStatus(user.getId(), 1);
                LoadingDialogUtil.dismiss();
                dismissPayDialog();
                user.setIs_pay(1);
                handleOrderDetail(detail);
            } else {
                // The payment callbacks start at type 1. Types 1 to 5 each schedule one more check
                // 500 ms later, so an unpaid order gets at most six checks over about 2.5 seconds
                // before type 6 gives up.
                if (type < 6) {
                    // Poll the pay status again after a short delay
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((BaziOrderPresenter) presenter).loadOrder(detail.getOrder_info().getOrder_sn(), type + 1, false, -1);
                        }
                    }, 500L);
                } else {
                    LoadingDialogUtil.dismiss();
                    ToastUtil.show(mContext, "订单支付状态确认失败");
                }
            }
        }
    }

    @Override
    public void showCsItems(ArrayList<BaseCSItem> csItems, String title, OrderInfoDetail detail) {
        LoadingDialogUtil.dismiss();
        payDialog = new PayDialog(mContext);
        payDialog.setMoney(detail.getOrder_info().getMoney());
        payDialog.setPayMoney(detail.getOrder_info().getPay_money());
        payDialog.setTitle(title);
        // The order's dashi_pic URL wins. Otherwise servers_id picks a bundled image, a missing
        // inner OrderInfo gets the yuncheng image, and a servers_id matching neither sets no
        // image.
        if (TextUtils.isEmpty(detail.getOrder_info().getDashi_pic())) {
            if (detail.getOrder_info().getOrderInfo() != null) {
                OrderInfoDetail.OrderInfoBean.OrderInfoX orderInfo = detail.getOrder_info().getOrderInfo();
                if (String.valueOf(TxModuleEnum.LIUNIANYUNCHENG.getType()).equals(orderInfo.getServers_id())) {
                    payDialog.setImageResource(R.mipmap.tx_yuncheng);
                } else if (String.valueOf(TxModuleEnum.SHINIANDAYUN.getType()).equals(orderInfo.getServers_id())) {
                    payDialog.setImageResource(R.mipmap.tx_shinian);
                }
            } else {
                payDialog.setImageResource(R.mipmap.tx_yuncheng);
            }
        } else {
            payDialog.setImageUrl(detail.getOrder_info().getDashi_pic());
        }
        payDialog.setItems(csItems);
        // The pay button re-reads the order with fromDialog true, so showOrderDetail either finds
        // it already paid or requests payment with the dialog's pay type.
        payDialog.setOnPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogUtil.show(mContext);
                ((BaziOrderPresenter) presenter).loadOrder(user.getOrder_sn(), -1, true, -1);
            }
        });
        payDialog.show();
    }

    @Override
    public void showCancelError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showOrderId(String orderId) {
        LoadingDialogUtil.dismiss();
        // Alipay success starts the same type 1 poll as WeChat event 15; failure only shows a
        // toast.
        new AlipayHelper().pay((Activity) mContext, orderId, new AlipayCallback() {
            @Override
            public void onSuccess(String status, Map<String, String> result, String memo) {
                LoadingDialogUtil.show(mContext, "订单支付状态确认中", true);
                ((BaziOrderPresenter) presenter).loadOrder(user.getOrder_sn(), 1, false, -1);
            }

            @Override
            public void onFailure(String memo) {
                ToastUtil.show(mContext, "支付失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(CommonBean commonBean) {
        // Every CommonBean releases the WeChat helper, including types that are not payment
        // results, such as the 25 this class posts.
        releaseWxPay();
        switch (commonBean.getType()) {
            // Type 15 starts the status poll at type 1; 16 and 17 only show the failed and
            // cancelled messages.
            case 15:
                LoadingDialogUtil.show(mContext, "订单支付状态确认中", true);
                ((BaziOrderPresenter) presenter).loadOrder(user.getOrder_sn(), 1, false, -1);
                break;
            case 16:
                ToastUtil.showRes(mContext, R.string.s_pay_failed);
                break;
            case 17:
                ToastUtil.showRes(mContext, R.string.s_pay_cancel);
                break;
            default:
                break;
        }
    }

    @Override
    public void showWxPay(WxPayBean bean) {
        LoadingDialogUtil.dismiss();
        // The helper stays in wxPayApi until a CommonBean event or onDestroy releases it. The
        // PayReq fields are copied one to one from the server bean, with the timestamp turned into
        // text.
        wxPayApi = new WechatPay(mContext, bean.getAppid());
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = String.valueOf(bean.getTimestamp());
        request.sign = bean.getSign();
        wxPayApi.pay(request);
    }

    @Override
    public void showRefundError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent loginEvent) {
        // Reloads access for the current user after login, so user must already be set.
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadTxAccess(user.getServerUserId(), false);
    }

    private void releaseWxPay() {
        if (wxPayApi != null) {
            wxPayApi.release();
            wxPayApi = null;
        }
    }

    private void dismissPayDialog() {
        // The field is cleared only when the dialog is showing, so a hidden dialog stays in
        // payDialog and still passes the null check in showOrderDetail.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
            payDialog = null;
        }
    }


}
