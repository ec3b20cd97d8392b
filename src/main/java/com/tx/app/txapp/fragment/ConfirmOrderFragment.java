/*
 * Drives an order-confirmation screen: it shows a teacher and service with prices, lets the user
 * pick one payment type from a server-supplied list, creates the order, launches payment, then
 * polls the order's pay status. Teacher and service data come from the fragment arguments, from
 * the search screen through onActivityResult, or from the presenter through showOrderTeacher. Most
 * presenter callbacks dismiss the loading dialog before updating fields or toasting an error. The
 * orderSn field is set when the order is created, and the Alipay callback, the EventBus
 * wxPayResult handler and the status polling all read it.
 */
package com.tx.app.txapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.AppUtils;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.platform.WechatPay;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.SearchActivity;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.BuyServiceBean;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.TeacherDetailData;
import com.tx.app.txapp.bean.WxPayBean;
import com.tx.app.txapp.data.alipay.AlipayCallback;
import com.tx.app.txapp.data.alipay.AlipayHelper;
import com.tx.app.txapp.enums.Bid;
import com.tx.app.txapp.listener.OrderInfoListener;
import com.tx.app.txapp.presenter.OrderContract3;
import com.tx.app.txapp.presenter.OrderPresenter3;
import com.tx.app.txapp.view.NoScrollListView;
import com.tx.app.txapp.view.PayProcessView;
import com.tx.loginmodule.session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderFragment extends BaseMVPFragment<OrderPresenter3> implements OrderContract3.OrderView {

    @BindView(R.id.listView)
    NoScrollListView mLv;
    @BindView(R.id.tv_change)
    TextView mTvChangeTeacher;
    @BindView(R.id.tv_teacher_name)
    TextView tvName;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.iv_teacher_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_actual_amount)
    TextView tvOrderActualAmount;

    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_server_desc)
    TextView mTvServerDesc;

    /**
     * Payment types shown in the list; showServiceItems refills it and marks the first remaining
     * entry as selected.
     */
    private List<BaseCSItem> payItems;
    private CommonAdapter<BaseCSItem> payTypeAdapter;
    /**
     * Paytype of the selected list item; empty until showServiceItems or a tap picks one, and
     * passed to createWxOrder when the order is paid.
     */
    private String payType = "";
    /**
     * Host activity cast in onAttach; stays null when the host is not an OrderInfoListener, and
     * then a paid order is not reported to anyone.
     */
    private OrderInfoListener payListener;
    @BindView(R.id.payProcessView)
    PayProcessView mPayProcessView;

    private int teacherId;
    private int serviceId;

    private String avatarUrl;
    private String teacherName;
    private int viewCount;

    private String serviceTitle;
    private String serverDesc;
    private String marketPrice;
    private String price;

    private WechatPay wxPayApi;
    /**
     * Order number of the last created order; kept across recreation by onSaveInstanceState and
     * used for every pay-status check.
     */
    private String orderSn;
    /**
     * Value of the "from" argument; 1 means teacher data is fetched with loadTeacherForOrder
     * instead of being taken from the arguments.
     */
    private int source;

    public ConfirmOrderFragment() {
        super();
        payItems = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Restores the order number so a payment result delivered after recreation still polls the
        // right order.
        if (null != savedInstanceState) {
            orderSn = savedInstanceState.getString("orderSn");
        }
        Bundle args = getArguments();
        if (null != args) {
            source = args.getInt("from");
            avatarUrl = args.getString("pic");
            serverDesc = args.getString("serverDesc");
            teacherName = args.getString("teacherName");
            viewCount = args.getInt("views");
            serviceId = args.getInt("sid");
            price = args.getString("price");
            marketPrice = args.getString("marketPrice");
            teacherId = args.getInt("teacherId");
            serviceTitle = args.getString("serviceTitle");
        }
        // Lets wxPayResult receive CommonBean events on the main thread; it must be paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View v) {
        // With source 1 the teacher cannot be changed here and the service description is shown;
        // any other source shows the change link instead.
        if (source == 1) {
            ViewVisibilityUtil.gone(mTvChangeTeacher);
            ViewVisibilityUtil.visible(mTvServerDesc);
        } else {
            ViewVisibilityUtil.visible(mTvChangeTeacher);
            ViewVisibilityUtil.gone(mTvServerDesc);
        }
        mPayProcessView.setProcessStep(3);
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        payTypeAdapter = new CommonAdapter<BaseCSItem>(context, payItems, R.layout.item_paytype_wenshi) {
            @Override
            public void convert(ViewHolder viewHolder, BaseCSItem item, int position) {
                ImageView iv = viewHolder.getView(R.id.iv);
                ImageView checkIv = viewHolder.getView(R.id.iv_check_alipay);
                TextView tv = viewHolder.getView(R.id.tv_paytype);
                tv.setText(item.getTitle());
                ImageLoadUtil.load(context, item.getImage(), iv);
                if (item.isSelected()) checkIv.setImageResource(R.mipmap.user_select);
                else checkIv.setImageResource(R.mipmap.user_unselect);
            }
        };
        // Single-choice selection: a tap on an unselected item selects it, records its paytype and
        // clears every other item, while a tap on the item already selected changes nothing.
        mLv.setOnItemClickListener((parent, view, position, id) -> {
            BaseCSItem item = payItems.get(position);
            if (!item.isSelected()) {
                item.setSelected(true);
                payType = item.getPaytype();
                for (int i = 0; i < payItems.size(); i++) {
                    if (i != position) {
                        payItems.get(i).setSelected(false);
                    }
                }
                payTypeAdapter.notifyDataSetChanged();
            }
        });
        mLv.setAdapter(payTypeAdapter);
        presenter.loadServiceItems("122", "10");
        // Source 1 leaves the views empty until showOrderTeacher fills them; other sources render
        // the argument values at once.
        if (source == 1) {
            LoadingDialogUtil.show(context);
            presenter.loadTeacherForOrder(teacherId);
        } else {
            showTeacherInfo();
            showPriceInfo();
        }
    }

    private void showTeacherInfo() {
        tvName.setText(teacherName);
        tvPeople.setText(String.format("%1$d人选择", viewCount));
        ImageLoadUtil.load(context, avatarUrl, ivAvatar);
        mTvServerDesc.setText(serverDesc);
    }

    private void showPriceInfo() {
        mTvServiceName.setText(serviceTitle);
        // tvPrice shows the bare price while the three amount views get a currency prefix; the
        // order amount and the actual amount both show the same price.
        tvPrice.setText(price);

        tvOriginPrice.setText("￥" + marketPrice);
        tvOrderAmount.setText("￥" + price);
        tvOrderActualAmount.setText("￥" + price);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // A host that does not implement OrderInfoListener throws ClassCastException here,
            // which is swallowed and leaves payListener null.
            payListener = (OrderInfoListener) context;
        } catch (Exception e) {
        }
    }

    @Override
    protected OrderPresenter3 createPresenter() {
        return new OrderPresenter3();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WechatPay instance from the last showWxPayInfo call before dropping it.
        if (null != wxPayApi) {
            wxPayApi.release();
            wxPayApi = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_pay, R.id.tv_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Logged-out users are sent to login and no order is created; they must tap pay
                // again afterwards.
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    break;
                }
                // The loading dialog stays up until one of the presenter callbacks dismisses it.
                LoadingDialogUtil.show(context, "订单创建中...", true);
                presenter.loadOrderDetail(Bid.WENSHI.getType(), teacherId, serviceId);
                break;
            case R.id.tv_change:
                Intent intent = new Intent(context, SearchActivity.class);
                // sid is sent as a String, while onActivityResult reads sid back as an int extra.
                intent.putExtra("sid", String.valueOf(serviceId));
                intent.putExtra("from", 3);
                intent.putExtra("teacherId", teacherId);
                intent.putExtra("serviceTitle", serviceTitle);
                // onActivityResult checks request code 46 to pick up the teacher and service
                // chosen in the search screen.
                startActivityForResult(intent, 46);
                break;
            default:
        }
    }

    @Override
    public void showRawPayResponse(String response) {
        LoadingDialogUtil.dismiss();
        AlipayHelper helper = new AlipayHelper();
        // On success, status polling starts at count 1 with the stored orderSn; on failure only a
        // toast is shown.
        helper.pay((Activity) context, response, new AlipayCallback() {
            @Override
            public void onSuccess(String resultStatus, Map<String, String> extRawResult, String msg) {
                LoadingDialogUtil.show(context, "订单支付状态确认中", true);
                presenter.loadOrderStatus(orderSn, 1);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.show(context, "支付失败");
            }
        });
    }

    @Override
    public void showWxPayInfo(WxPayBean wxPayBean) {
        LoadingDialogUtil.dismiss();
        // Kept in a field so onDestroy can release it.
        wxPayApi = new WechatPay(context, wxPayBean.getAppid());
        PayReq req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getPartnerid();
        req.prepayId = wxPayBean.getPrepayid();
        req.packageValue = wxPayBean.getPackageX();
        req.nonceStr = wxPayBean.getNoncestr();
        // PayReq takes the timestamp as a String.
        req.timeStamp = String.valueOf(wxPayBean.getTimestamp());
        req.sign = wxPayBean.getSign();
        wxPayApi.pay(req);
    }

    @Override
    public void showLoadError(int code, String error) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, error);
    }

    @Override
    public void showOrderDetailWithStatus(final OrderInfoDetail detail, final int count) {
        // Refreshes orderSn from the server reply on every poll.
        orderSn = detail.getOrder_info().getOrder_sn();
        // A pay_status of 1 ends polling and hands the detail to the host listener.
        if (detail.getOrder_info().getPay_status() == 1) {
            LoadingDialogUtil.dismiss();
            if (null != payListener) {
                payListener.onOrderInfo(detail);
            }
        } else {
            // Retries 500 ms apart while count is below 6: a chain started at count 1 checks at
            // most six times (counts 1 to 6), with five waits totalling about 2.5 s, before
            // reporting failure.
            if (count < 6) {
                // postDelayed on a view runs the retry on the main thread.
                mTvServiceName.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadOrderStatus(detail.getOrder_info().getOrder_sn(), count + 1);
                    }
                }, 500);
            } else {
                LoadingDialogUtil.dismiss();
                ToastUtil.show(context, "订单支付状态确认失败");
            }
        }

    }

    @Override
    public void showUpdateError(int code, String error) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, error);
    }

    @Override
    public void showServiceItems(ArrayList<BaseCSItem> items) {
        LoadingDialogUtil.dismiss();
        payItems.clear();
        int currentVersionCode = AppUtils.getVersionCode(context);
        // keep only items that are shown and supported by the installed version
        int i = 0;
        // Removes in place and advances i only on kept items, so the element that slides into slot
        // i is checked next; for example, [A shown, B hidden, C shown] keeps A at i=0, removes B
        // at i=1, then keeps C, which is now at i=1.
        while (i < items.size()) {
            BaseCSItem item = items.get(i);
            if ("1".equals(item.getIsshow()) && currentVersionCode >= Integer.valueOf(item.getVersioncode())) {
                i++;
                continue;
            }
            items.remove(i);
        }
        payItems.addAll(items);
        // Preselects the first remaining item, so payType is set whenever at least one type
        // survives the filter.
        if (payItems.size() > 0) {
            BaseCSItem csItem = payItems.get(0);
            csItem.setSelected(true);
            payType = csItem.getPaytype();
        }
        if (null != payTypeAdapter)
            payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showListError(int code, String error) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, error);
    }

    @Override
    public void showOrderDetail(final OrderInfoDetail detail) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, "订单创建成功");
        // Stores the order number before payment starts, because both the Alipay callback and
        // wxPayResult poll with it.
        orderSn = detail.getOrder_info().getOrder_sn();
        LoadingDialogUtil.show(context);
        // Sends the order fields and the paytype selected in the list to createWxOrder, with the
        // fixed URL as the last argument.
        presenter.createWxOrder(detail.getOrder_title(), payType, detail.getBusiness(), String.valueOf(detail.getRelation()), detail.getMoney(), detail.getPrice(), "https://www.shop.example/");
    }

    @Override
    public void showOrderError(int code, String error) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, error);
    }

    @Override
    public void showOrderTeacher(TeacherDetailData detailData) {
        LoadingDialogUtil.dismiss();
        avatarUrl = detailData.getPic();
        teacherName = detailData.getName();
        viewCount = detailData.getViews();
        serverDesc = detailData.getService_desc();
        tvName.setText(detailData.getName());
        tvPeople.setText(String.format("%1$d人选择", detailData.getViews()));
        ImageLoadUtil.load(context, detailData.getPic(), ivAvatar);

        // Picks the service matching serviceId from the teacher's items; if none matches, price,
        // marketPrice and serviceTitle keep their earlier values.
        for (BuyServiceBean choiceItem : detailData.getItem()) {
            if (choiceItem.getId() == serviceId) {
                price = choiceItem.getPrice();
                marketPrice = choiceItem.getMarket_price();
                serviceTitle = choiceItem.getTitle();
                break;
            }
        }
        showTeacherInfo();
        showPriceInfo();
    }

    @Override
    public void showTeacherError(int code, String error) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(CommonBean wxPayResult) {
        // Event type 15 starts status polling from count 1, types 16 and 17 only show the failed
        // or cancelled message, and any other type is ignored.
        switch (wxPayResult.getType()) {
            case 15:
                LoadingDialogUtil.show(context, "订单支付状态确认中", true);
                presenter.loadOrderStatus(orderSn, 1);
                break;
            case 16:
                ToastUtil.show(context, R.string.s_pay_failed);
                break;
            case 17:
                ToastUtil.show(context, R.string.s_pay_cancel);
                break;
            default:
        }
    }

    public void onResult(String str, String bid) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the search started with code 46 that returns RESULT_OK with a non-null
        // Intent; a cancelled search keeps the current teacher and service.
        if (requestCode == 46 && resultCode == Activity.RESULT_OK && null != data) {
            // A missing sid becomes -1, which then matches no item in showOrderTeacher.
            serviceId = data.getIntExtra("sid", -1);
            teacherId = data.getIntExtra("teacherId", 0);
            teacherName = data.getStringExtra("teacherName");
            serviceTitle = data.getStringExtra("serviceTitle");
            viewCount = data.getIntExtra("views", 0);
            avatarUrl = data.getStringExtra("pic");
            serverDesc = data.getStringExtra("serverDesc");
            // Shows the returned teacher at once with the old prices, then reloads the teacher so
            // showOrderTeacher can set the prices for the new service.
            showTeacherInfo();
            showPriceInfo();
            LoadingDialogUtil.show(context);
            presenter.loadTeacherForOrder(teacherId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the order number only when it is non-empty, so initData restores null when no
        // order has been created yet.
        if (!TextUtils.isEmpty(orderSn)) {
            outState.putString("orderSn", orderSn);
        }
    }
}
