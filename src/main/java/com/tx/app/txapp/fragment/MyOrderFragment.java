/*
 * Shows one tab of the user's orders inside MyOrderActivity, page by page, and turns taps and row
 * buttons into order-detail requests whose type code decides what follows. Pull-to-refresh and
 * load-more both call loadOrders, and showOrders or onFailure then use the shared pageNo and
 * loadingMore to replace the list, append to it or roll back a page. Detail replies reach
 * showOrderDetail, which opens PerfectInfoActivity, CommentActivity or a result screen, asks for
 * the pay dialog's items, or polls the payment state. Payment runs through AlipayHelper in
 * showResult or WechatPay in showWxPay, and the WechatPay outcome arrives as an EventBus event in
 * wxPayResult, so the registration in initData must stay paired with the unregister in onDestroy.
 */
package com.tx.app.txapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.platform.WechatPay;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.CommentActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.MyLiunianYunchnegActivity;
import com.tx.app.txapp.activity.MyOrderActivity;
import com.tx.app.txapp.activity.MyShinianActivity;
import com.tx.app.txapp.activity.PerfectInfoActivity;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.OrderMaster;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.WxPayBean;
import com.tx.app.txapp.data.alipay.AlipayCallback;
import com.tx.app.txapp.data.alipay.AlipayHelper;
import com.tx.app.txapp.dialog.HintDialog;
import com.tx.app.txapp.dialog.PayDialog;
import com.tx.app.txapp.enums.Bid;
import com.tx.app.txapp.enums.Status;
import com.tx.app.txapp.enums.TxModuleEnum;
import com.tx.app.txapp.mapper.UserMapper;
import com.tx.app.txapp.presenter.OrderContract;
import com.tx.app.txapp.presenter.OrderPresenter2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OrderContract.View2 defines the callbacks overridden below, and createPresenter supplies the
 * OrderPresenter2 held in presenter that every request here goes through.
 */
public class MyOrderFragment extends BaseMVPFragment<OrderPresenter2> implements OrderContract.View2 {
    @BindView(R.id.listView)
    ListView mLv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_nodata)
    View mLayoutNodata;

    /**
     * Host set in onAttach; it stays null when the fragment is attached to any other activity
     * type, which is why most uses check it first.
     */
    private MyOrderActivity activity;

    /**
     * One-based page number sent to the presenter; load-more raises it before the request, and
     * showOrders or onFailure lower it again when that page brings nothing.
     */
    private int pageNo = 1;

    /**
     * Set by the gesture that started the current request; finishRefresh uses it to pick the
     * indicator to stop, and showOrders uses it to choose between appending and replacing.
     */
    private boolean loadingMore = false;

    private List<OrderMaster> orders = new ArrayList<>();

    /**
     * Wraps the same orders list this fragment changes, so changes appear only after
     * notifyDataSetChanged.
     */
    private CommonAdapter orderAdapter;

    private boolean firstLoad = true;

    /**
     * Current pay dialog; showCsItems replaces it, and dismissPayDialog closes it once payment is
     * confirmed or the fragment is destroyed.
     */
    private PayDialog payDialog;

    /**
     * Order being paid; set when the pay button is pressed and kept in the saved state, so a
     * payment result that arrives after recreation can still be confirmed.
     */
    private String orderSn;

    /**
     * Held only between showWxPay and the result event or onDestroy, so releaseWxPay can free it.
     */
    private WechatPay wxPayApi;


    /**
     * Stays true unless this tab loaded itself in initView; exposed through isAutoLoad and
     * setAutoLoad.
     */
    private boolean autoLoad = true;
    /**
     * This tab's index, read from the arguments; it selects the filter in loadOrders.
     */
    private int position;
    /**
     * Index of the tab selected when the fragment was created; comparing it with position lets
     * only that tab load during initView.
     */
    private int currentItem;

    /**
     * One instance is reused to format the time of every row instead of creating a Calendar per
     * bind.
     */
    private Calendar calendar;

    @Override
    protected OrderPresenter2 createPresenter() {
        return new OrderPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // orderSn is restored before anything else, so a pending payment confirmation survives
        // recreation.
        if (savedInstanceState != null) {
            orderSn = savedInstanceState.getString("orderSn");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.position = bundle.getInt("position");
            this.currentItem = bundle.getInt("currentItem");
        }
        calendar = Calendar.getInstance();
        // Registration lets wxPayResult receive payment events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mRefreshLayout.setEnableLoadMore(true);
        // Load-more runs only when the user pulls the footer, not on reaching the end of the list.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and clears loadingMore, so showOrders replaces the
                // list instead of appending to it.
                pageNo = 1;
                loadingMore = false;
                loadOrders();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; if that page is empty or fails, it is
                // lowered again, so an empty page 3 leaves pageNo at 2 and the next pull asks for
                // page 3 again.
                pageNo++;
                loadingMore = true;
                loadOrders();
            }
        });

        orderAdapter = new CommonAdapter<OrderMaster>(context, orders, R.layout.item_order) {
            @Override
            public void convert(ViewHolder holder, OrderMaster orderMaster, int position) {
                bindOrderItem(holder,orderMaster);
            }
        };
        mLv.setAdapter(orderAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes orders directly, since no header views are added to
                // this list.
                OrderMaster item = orders.get(position);
                int bid = item.getBid();
                // A tap reacts only for TX orders and requests the detail with type -3, which
                // showOrderDetail turns into a user update.
                if (bid == Bid.TX.getType()) {
                    LoadingDialogUtil.show(context);
                    presenter.loadOrderDetailById(item.getOrder_sn(), -3, false);
                }
            }
        });

        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                HintDialog dialog = new HintDialog(context);
                dialog.setHint("确定要删除该订单吗？");
                dialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming closes the hint dialog, shows the loading dialog and passes
                        // the long-pressed order to presenter.confirmOrder; cancelling only closes
                        // the dialog.
                        dialog.dismiss();
                        LoadingDialogUtil.show(context);
                        presenter.confirmOrder(orders.get(position), false);
                    }
                });
                dialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });

        // Only the tab that is current at creation loads at once, behind the loading dialog; the
        // other tabs keep autoLoad true.
        if (this.position == this.currentItem) {
            autoLoad = false;
            LoadingDialogUtil.show(context);
            loadOrders();
        }
    }

    /**
     * Fills one row: the order number, price and creation time, a status text, the name and title
     * for the business type, an action button, and an avatar taken from a URL or a local drawable.
     */
    private void bindOrderItem(ViewHolder holder, OrderMaster orderMaster) {
        TextView tvOrdersn = (TextView) holder.getView(R.id.tv_ordersn);
        TextView tvTName = (TextView) holder.getView(R.id.tv_teacher_name);
        TextView tvContent = (TextView) holder.getView(R.id.tv_service_content);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvHandle = (TextView) holder.getView(R.id.tv_handle);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_service_price);
        TextView tvTime = (TextView) holder.getView(R.id.tv_service_time);

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_teacher_avatar);


        tvOrdersn.setText("订单号:" + orderMaster.getOrder_sn());
        tvPrice.setText("￥" + orderMaster.getPay_money());
        // create_time is in seconds; multiplying by 1000L does the math in long, so values above
        // 2,147,483 seconds cannot overflow int when converted to milliseconds.
        calendar.setTimeInMillis(orderMaster.getCreate_time()*1000L);
        tvTime.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm"));

        // Any status other than finished, processing or canceled is shown with the UN_FINISH text.
        int status = orderMaster.getStatus();
        if (status == Status.FINISHED.getStatus()) {
            tvStatus.setText(Status.FINISHED.getMessage());
        } else if (status == Status.PROCESSING.getStatus()) {
            tvStatus.setText(Status.PROCESSING.getMessage());
        } else if (status == Status.CANCELED.getStatus()) {
            tvStatus.setText(Status.CANCELED.getMessage());
        } else {
            tvStatus.setText(Status.UN_FINISH.getMessage());
        }

        if (orderMaster.getBid() == Bid.TX.getType()) {
            tvTName.setText(orderMaster.getBuy_name());
            tvContent.setText(orderMaster.getTitle());
            // For TX orders the button appears only as a pay button, when the order is in none of
            // these three states and pay_status is not 1.
            if (status == Status.PROCESSING.getStatus() || status == Status.FINISHED.getStatus() || status == Status.CANCELED.getStatus()) {
                ViewVisibilityUtil.setInvisible(tvHandle);
            } else {
                if (orderMaster.getPay_status() != 1) {
                    ViewVisibilityUtil.setVisible(tvHandle);
                    tvHandle.setText("立即支付");
                } else {
                    ViewVisibilityUtil.setInvisible(tvHandle);
                }
            }
        } else if (orderMaster.getBid() == Bid.WENSHI.getType()) {
            tvTName.setText(orderMaster.getDashi_name());
            tvContent.setText(orderMaster.getTitle());

            // For WENSHI orders with a completed profile, a finished order shows a review button
            // until dashi_review is set, and any other status shows a pay button while unpaid;
            // with an incomplete profile the button always shows, as profile completion once paid
            // and as pay before that.
            if (orderMaster.isIs_perfect()) {
                if (status == Status.FINISHED.getStatus()) {
                    ViewVisibilityUtil.setVisible(tvHandle);
                    if (orderMaster.isDashi_review()) {
                        ViewVisibilityUtil.setInvisible(tvHandle);
                    } else {
                        ViewVisibilityUtil.setVisible(tvHandle);
                        tvHandle.setText("立即评价");
                    }
                } else {
                    if (orderMaster.getPay_status() != 1) {
                        ViewVisibilityUtil.setVisible(tvHandle);
                        tvHandle.setText("立即支付");
                    } else {
                        ViewVisibilityUtil.setInvisible(tvHandle);
                    }
                }
            } else {
                ViewVisibilityUtil.setVisible(tvHandle);
                if (orderMaster.getPay_status() == 1) {
                    tvHandle.setText("完善资料");
                } else {
                    tvHandle.setText("立即支付");
                }
            }
        }
        // Storing the order in the tag lets the click listener read the row's current order,
        // because ListView reuses row views for other positions.
        tvHandle.setTag(orderMaster);
        tvHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderMaster om = (OrderMaster) v.getTag();
                // The type code sent with each detail request tells showOrderDetail what to do: -1
                // pays, -2 completes the profile and -4 reviews; for example, an unpaid WENSHI
                // order with an incomplete profile sends -1.
                if (om.getBid() == Bid.TX.getType()) {
                    LoadingDialogUtil.show(context);
                    presenter.loadOrderDetailById(om.getOrder_sn(), -1, false);
                } else if (om.getBid() == Bid.WENSHI.getType()) {
                    if (om.isIs_perfect()) {
                        if (om.getStatus() == Status.FINISHED.getStatus()) {
                            // Matches bindOrderItem: a finished WENSHI order that is already
                            // reviewed triggers nothing even though the listener is attached.
                            if (!om.isDashi_review()) {
                                LoadingDialogUtil.show(context);
                                presenter.loadOrderDetailById(om.getOrder_sn(), -4, false);
                            }
                        } else {
                            if (om.getPay_status() != 1) {
                                LoadingDialogUtil.show(context);
                                presenter.loadOrderDetailById(om.getOrder_sn(), -1, false);
                            }
                        }
                    } else {
                        if (om.getPay_status() == 1) {
                            LoadingDialogUtil.show(context);
                            presenter.loadOrderDetailById(om.getOrder_sn(), -2, false);
                        } else {
                            LoadingDialogUtil.show(context);
                            presenter.loadOrderDetailById(om.getOrder_sn(), -1, false);
                        }
                    }
                }
            }
        });


        // Without a picture URL the avatar follows the service id: each of the two known
        // TxModuleEnum services gets its own drawable, a missing order_info falls back to the
        // yuncheng drawable, and any other id leaves whatever image the reused row had.
        if (TextUtils.isEmpty(orderMaster.getDashi_pic())) {
            if (orderMaster.getOrder_info() != null) {
                OrderMaster.OrderInfoX orderInfo = orderMaster.getOrder_info();
                if (String.valueOf(TxModuleEnum.LIUNIANYUNCHENG.getType()).equals(orderInfo.getServers_id())) {
                    ivAvatar.setImageResource(R.mipmap.tx_yuncheng);
                } else if (String.valueOf(TxModuleEnum.SHINIANDAYUN.getType()).equals(orderInfo.getServers_id())) {
                    ivAvatar.setImageResource(R.mipmap.tx_shinian);
                }
            } else {
                ivAvatar.setImageResource(R.mipmap.tx_yuncheng);
            }
        } else {
            ImageLoadUtil.load(context, orderMaster.getDashi_pic(), ivAvatar);
        }

    }


    /**
     * Each tab maps to one pair of filter values plus the current page, 20 orders per page: tab 0
     * passes 0 and -2, tabs 1 and 2 pass -1 with the PROCESSING or FINISHED status, and tab 3
     * passes -1 and -2; any other position sends no request.
     */
    public void loadOrders() {
        switch (position) {
            case 0:
                presenter.loadOrderList(0, -2, pageNo, 20);
                break;
            case 1:
                presenter.loadOrderList(-1, Status.PROCESSING.getStatus(), pageNo, 20);
                break;
            case 2:
                presenter.loadOrderList(-1, Status.FINISHED.getStatus(), pageNo, 20);
                break;
            case 3:
                presenter.loadOrderList(-1, -2, pageNo, 20);
                break;
        }
    }

    /**
     * Stops only the indicator that started the request, as chosen by loadingMore.
     */
    private void finishRefresh() {
        if (loadingMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void showOrders(List<OrderMaster> orderList) {
        LoadingDialogUtil.dismiss();
        finishRefresh();
        firstLoad = false;
        // A load-more that returns no rows lowers pageNo, so with pageNo at 4 and an empty reply
        // the next pull asks for page 4 again; a refresh clears the list before adding.
        if (loadingMore) {
            if (pageNo > 1) {
                if (orderList.size() == 0) {
                    pageNo--;
                }
            }
            orders.addAll(orderList);
        } else {
            orders.clear();
            orders.addAll(orderList);
        }
        // When no orders are left at all, the no-data layout takes the place of the refresh layout
        // and list.
        if (orders.size() == 0) {
            ViewVisibilityUtil.setVisible(mLayoutNodata);
            ViewVisibilityUtil.setGone(mRefreshLayout);
        } else {
            ViewVisibilityUtil.setGone(mLayoutNodata);
            ViewVisibilityUtil.setVisible(mRefreshLayout);
        }

        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUser(User user, String servers_id) {
        LoadingDialogUtil.dismiss();
        if (String.valueOf(TxModuleEnum.LIUNIANYUNCHENG.getType()).equals(servers_id)) {
            Intent intent = new Intent(context, MyLiunianYunchnegActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("user", user);
            startActivity(intent);
        } else if (String.valueOf(TxModuleEnum.SHINIANDAYUN.getType()).equals(servers_id)) {
            Intent intent = new Intent(context, MyShinianActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("user", user);
            startActivity(intent);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is caught, which leaves activity null when the host is some other
        // activity.
        try {
            this.activity = (MyOrderActivity) activity;
        } catch (Exception e) {

        }
    }


    @Override
    public void onListError(int errorCode, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, msg);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        firstLoad = false;
        LoadingDialogUtil.dismiss();
        finishRefresh();
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtil.show(context, msg);
    }

    @Override
    public void onDetailError(int errorCode, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, msg);
    }

    @Override
    public void showOrder(OrderMaster orderMaster) {
        LoadingDialogUtil.dismiss();
        String order_sn = orderMaster.getOrder_sn();
        int removePosition = -1;
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getOrder_sn().equals(order_sn)) {
                removePosition = i;
                break;
            }
        }
        if (removePosition != -1) {
            orders.remove(removePosition);
        }
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        activity.onOrderDeleted();

        if (orders.size() == 0) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showOrderDetail(final OrderInfoDetail orderInfoDetail, final int type, boolean is_user_info) {
        LoadingDialogUtil.dismiss();
        if (type == -2) {
            PerfectInfoActivity.start(getActivity(), orderInfoDetail.getOrder_info().getOrder_sn());
        } else if (type == -3) {
            // For -3, a missing order info or a tx_uid of 0 ends with a toast; otherwise the
            // detail is mapped to a User and sent to presenter.updateUser together with the
            // service id.
            if (orderInfoDetail.getOrder_info().getOrderInfo() == null || orderInfoDetail.getOrder_info().getOrderInfo().getTx_uid() == 0) {
                ToastUtil.show(context, "该测算用户已删除");
                return;
            }
            User user = UserMapper.toUser(orderInfoDetail);
            String servers_id = "";
            if(orderInfoDetail.getOrder_info().getOrderInfo()!=null){
                servers_id =  orderInfoDetail.getOrder_info().getOrderInfo().getServers_id();
            }
            presenter.updateUser(user, servers_id);
        } else if (type == -4) {
            //完成后的评价
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("orderInfoDetail", orderInfoDetail);
            ((Activity) context).startActivityForResult(intent, 47);
        } else if (orderInfoDetail.getOrder_info().getBid() == Bid.WENSHI.getType()) {
            // For -1 on a WENSHI order already paid, the matching row gets its status and
            // pay_status updated in place and the host gets onPaySuccess(true); an unpaid order
            // loads the items for the pay dialog.
            if (type == -1) {
                if (orderInfoDetail.getOrder_info().getPay_status() == 1) {//已支付
                    for (OrderMaster orderMaster : orders) {
                        if (orderMaster.getOrder_sn().equals(orderInfoDetail.getOrder_info().getOrder_sn())) {
                            orderMaster.setStatus(orderInfoDetail.getOrder_info().getStatus());
                            orderMaster.setPay_status(orderInfoDetail.getOrder_info().getPay_status());
                            if (orderAdapter != null) {
                                orderAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                    if (activity != null) {
                        activity.onPaySuccess(true);
                    }
                } else {
                    presenter.loadCsItemsOf("122", "10", orderInfoDetail);
                }
            } else {
                //确认支付状态，已支付则去完善资料
                if (orderInfoDetail.getOrder_info().getPay_status() == 1) {
                    // A paid poll closes the pay dialog, tells the host with onPaySuccess(false)
                    // and goes straight to profile completion for the WENSHI order.
                    LoadingDialogUtil.dismiss();
                    dismissPayDialog();
                    if (activity != null) {
                        activity.onPaySuccess(false);
                    }
                    PerfectInfoActivity.start(getActivity(), orderInfoDetail.getOrder_info().getOrder_sn());
                } else {
                    // Codes below 6 ask again after 500 ms with the next code, so a poll that
                    // starts at 1 runs codes 1 to 6: at most six requests with 2.5 s of delay in
                    // total, after which code 6 shows the confirmation-failed toast.
                    if (type < 6) {
                        final int newType = type;
                        // postDelayed on the list view runs the retry on the main thread.
                        mLv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.loadOrderDetailById(orderInfoDetail.getOrder_info().getOrder_sn(), newType + 1, false);
                            }
                        }, 500);
                    } else {
                        LoadingDialogUtil.dismiss();
                        ToastUtil.show(context, "订单支付状态确认失败");
                    }
                }
            }
        } else if (orderInfoDetail.getOrder_info().getBid() == Bid.TX.getType()) {
            // For -1 on a TX order already paid, the result screen opens directly by service id;
            // an unpaid order loads the pay dialog items only when is_user_info is false, and
            // every detail request in this class passes false.
            if (type == -1) {
                if (orderInfoDetail.getOrder_info().getPay_status() == 1) {//已支付
                    LoadingDialogUtil.dismiss();
                    dismissPayDialog();
                    OrderInfoDetail.OrderInfoBean.OrderInfoX orderInfo = orderInfoDetail.getOrder_info().getOrderInfo();
                    if (orderInfo != null) {
                        String servers_id = orderInfo.getServers_id();
                        if (String.valueOf(TxModuleEnum.LIUNIANYUNCHENG.getType()).equals(servers_id)) {
                            Intent intent = new Intent(context, MyLiunianYunchnegActivity.class);
                            intent.putExtra("from", 1);
                            intent.putExtra("user", UserMapper.toUser(orderInfoDetail));
                            startActivity(intent);
                        } else if (String.valueOf(TxModuleEnum.SHINIANDAYUN.getType()).equals(servers_id)) {
                            Intent intent = new Intent(context, MyShinianActivity.class);
                            intent.putExtra("from", 1);
                            intent.putExtra("user", UserMapper.toUser(orderInfoDetail));
                            startActivity(intent);
                        }
                    }

                    if (activity != null) {
                        activity.onPaySuccess(false);
                    }
                } else {
                    if (!is_user_info) {
                        presenter.loadCsItemsOf("122", "10", orderInfoDetail);
                    }
                }
            } else {
                // A paid TX poll opens the same result screen as the paid -1 case; an unpaid one
                // retries with the same limit of six codes as the WENSHI branch.
                if (orderInfoDetail.getOrder_info().getPay_status() == 1) {//已支付
                    LoadingDialogUtil.dismiss();
                    dismissPayDialog();
                    OrderInfoDetail.OrderInfoBean.OrderInfoX orderInfo = orderInfoDetail.getOrder_info().getOrderInfo();
                    if (orderInfo != null) {
                        String servers_id = orderInfo.getServers_id();
                        if (String.valueOf(TxModuleEnum.LIUNIANYUNCHENG.getType()).equals(servers_id)) {
                            Intent intent = new Intent(context, MyLiunianYunchnegActivity.class);
                            intent.putExtra("from", 1);
                            intent.putExtra("user", UserMapper.toUser(orderInfoDetail));
                            startActivity(intent);
                        } else if (String.valueOf(TxModuleEnum.SHINIANDAYUN.getType()).equals(servers_id)) {
                            Intent intent = new Intent(context, MyShinianActivity.class);
                            intent.putExtra("from", 1);
                            intent.putExtra("user", UserMapper.toUser(orderInfoDetail));
                            startActivity(intent);
                        }
                    }
                    if (activity != null) {
                        activity.onPaySuccess(false);
                    }
                } else {
                    if (type < 6) {
                        final int newType = type;
                        mLv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.loadOrderDetailById(orderInfoDetail.getOrder_info().getOrder_sn(), newType + 1, false);
                            }
                        }, 500);
                    } else {
                        LoadingDialogUtil.dismiss();
                        ToastUtil.show(context, "订单支付状态确认失败");
                    }
                }
            }
        }
    }


    @Override
    public void showCsItems(ArrayList<BaseCSItem> csItems, final OrderInfoDetail orderInfoDetail) {
        //开始支付
        LoadingDialogUtil.dismiss();
        payDialog = new PayDialog(context);
        payDialog.setMoney(orderInfoDetail.getOrder_info().getMoney());
        payDialog.setPayMoney(orderInfoDetail.getOrder_info().getPay_money());
        payDialog.setItems(csItems);
        if (TextUtils.isEmpty(orderInfoDetail.getOrder_info().getDashi_pic())) {
            if (orderInfoDetail.getOrder_info().getOrderInfo() != null) {
                OrderInfoDetail.OrderInfoBean.OrderInfoX orderInfo = orderInfoDetail.getOrder_info().getOrderInfo();
                if (String.valueOf(TxModuleEnum.LIUNIANYUNCHENG.getType()).equals(orderInfo.getServers_id())) {
                    payDialog.setImageResource(R.mipmap.tx_yuncheng);
                } else if (String.valueOf(TxModuleEnum.SHINIANDAYUN.getType()).equals(orderInfo.getServers_id())) {
                    payDialog.setImageResource(R.mipmap.tx_shinian);
                }
            } else {
                payDialog.setImageResource(R.mipmap.tx_yuncheng);
            }
        } else {
            payDialog.setImageUrl(orderInfoDetail.getOrder_info().getDashi_pic());
        }

        if (orderInfoDetail.getOrder_info().getBid() == Bid.TX.getType()) {
            // The name in the title is buy_name for TX orders and dashi_name for WENSHI orders;
            // other business types get no title.
            payDialog.setTitle(String.format("%1$s-%2$s", orderInfoDetail.getOrder_info().getBuy_name(), orderInfoDetail.getOrder_info().getTitle()));
        } else if (orderInfoDetail.getOrder_info().getBid() == Bid.WENSHI.getType()) {
            payDialog.setTitle(String.format("%1$s-%2$s", orderInfoDetail.getOrder_info().getDashi_name(), orderInfoDetail.getOrder_info().getTitle()));
        }
        payDialog.setOnPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderSn is recorded when pay is pressed, before the request, because wxPayResult
                // receives only an event type and uses this field to know which order to confirm.
                orderSn = orderInfoDetail.getOrder_info().getOrder_sn();
                if (payDialog != null) {
                    // The pay type chosen in the dialog goes to presenter.requestWxPay together
                    // with the order's title, business, relation, money, price and order number.
                    presenter.requestWxPay(orderInfoDetail.getOrder_title(), payDialog.getPayType(), orderInfoDetail.getBusiness(), String.valueOf(orderInfoDetail.getRelation()), orderInfoDetail.getMoney(), orderInfoDetail.getPrice(), "https://www.company.example/", orderInfoDetail.getOrder_info().getOrder_sn());
                }
            }
        });
        payDialog.show();
    }

    @Override
    public void onPayError(int errorCode, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, msg);
    }

    @Override
    public void showResult(String result, final String orderSn) {
        LoadingDialogUtil.dismiss();
        AlipayHelper alipayHelper = new AlipayHelper();
        alipayHelper.pay((Activity) context, result, new AlipayCallback() {
            @Override
            public void onSuccess(String memo, Map<String, String> resultMap, String resultStatus) {
                LoadingDialogUtil.show(context, "订单支付状态确认中", true);
                presenter.loadOrderDetailById(orderSn, 1, false);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(context, "支付失败");
            }
        });
    }

    @Override
    public void showWxPay(WxPayBean weixinSign, final String orderSn) {
        LoadingDialogUtil.dismiss();
        wxPayApi = new WechatPay(context, weixinSign.getAppid());
        PayReq req = new PayReq();
        req.appId = weixinSign.getAppid();
        req.partnerId = weixinSign.getPartnerid();
        req.prepayId = weixinSign.getPrepayid();
        req.packageValue = weixinSign.getPackageX();
        req.nonceStr = weixinSign.getNoncestr();
        req.timeStamp = String.valueOf(weixinSign.getTimestamp());
        req.sign = weixinSign.getSign();
        wxPayApi.pay(req);
    }

    @Override
    public void onWxPayError(int errorCode, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, msg);
    }

    public void onStatusChanged(int statusCode, String msg) {

    }

    private void dismissPayDialog() {
        // The reference is cleared only when the dialog was still showing.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
            payDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in initData and frees any pay dialog and WechatPay
        // instance still held.
        dismissPayDialog();
        EventBus.getDefault().unregister(this);
        releaseWxPay();
    }


    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty order number is saved; initData reads it back.
        if (!TextUtils.isEmpty(orderSn)) {
            outState.putString("orderSn", orderSn);
        }
    }

    @OnClick(R.id.tv_go_home)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_home:
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("from", 2);
                startActivity(intent);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(CommonBean bean) {
        releaseWxPay();
        switch (bean.getType()) {
            case 15:
                if (!TextUtils.isEmpty(orderSn)) {
                    LoadingDialogUtil.show(context, "订单支付状态确认中", true);
                    presenter.loadOrderDetailById(orderSn, 1, false);
                }
                break;
            case 16:
                ToastUtil.show(context, R.string.s_pay_failed);
                break;
            case 17:
                ToastUtil.show(context, R.string.s_pay_cancel);
                break;
        }
    }

    private void releaseWxPay() {
        // With nothing held, this call does nothing, so the result event and onDestroy can both
        // call it.
        if (wxPayApi != null) {
            wxPayApi.release();
            wxPayApi = null;
        }
    }
}
