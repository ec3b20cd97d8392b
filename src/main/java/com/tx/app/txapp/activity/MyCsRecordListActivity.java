package com.tx.app.txapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.bean.CsRecordBean;
import com.tx.app.txapp.bean.FFSMOrderInfoDetail;
import com.tx.app.txapp.bean.OrderMaster;
import com.tx.app.txapp.bean.PayInfo;
import com.tx.app.txapp.bean.WxPayBean;
import com.tx.app.txapp.data.alipay.AlipayCallback;
import com.tx.app.txapp.data.alipay.AlipayHelper;
import com.tx.app.txapp.dialog.HintDialog;
import com.tx.app.txapp.dialog.PayDialog;
import com.tx.app.txapp.enums.Status;
import com.tx.app.txapp.presenter.PayContract;
import com.tx.app.txapp.presenter.PaymentPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的测算记录：已关联到账号的测算订单，分页；未支付的可支付，长按删除
 */
public class MyCsRecordListActivity extends BaseMVPActivity<PaymentPresenter> implements PayContract.View2 {
    @BindView(R.id.listView)
    ListView mLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_nodata)
    View mLayoutNodata;

    private int pageNo = 1;
    private boolean loadingMore = false;
    private List<OrderMaster> records = new ArrayList<>();
    private CommonAdapter<OrderMaster> recordAdapter;
    private Calendar calendar;
    private PayDialog payDialog;
    private WechatPay wxPayApi;
    private String orderSn;

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cs_record_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderSn = savedInstanceState.getString("orderSn");
        }
        calendar = Calendar.getInstance();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("我的测算记录");
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                loadingMore = false;
                presenter.loadCsRecord(-1, pageNo);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                loadingMore = true;
                presenter.loadCsRecord(-1, pageNo);
            }
        });

        recordAdapter = new CommonAdapter<OrderMaster>(mContext, records, R.layout.item_order) {
            @Override
            public void convert(ViewHolder holder, OrderMaster record, int position) {
                bindRecordItem(holder, record);
            }
        };
        mLv.setAdapter(recordAdapter);
        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final HintDialog dialog = new HintDialog(mContext);
                dialog.setHint("确定要删除该测算记录吗？");
                dialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LoadingDialogUtil.show(mContext);
                        presenter.checkStatus(records.get(position).getOrder_sn());
                    }
                });
                dialog.show();
                return true;
            }
        });

        LoadingDialogUtil.show(mContext);
        presenter.loadCsRecord(-1, pageNo);
    }

    private void bindRecordItem(ViewHolder holder, OrderMaster record) {
        TextView tvOrdersn = holder.getView(R.id.tv_ordersn);
        TextView tvName = holder.getView(R.id.tv_teacher_name);
        TextView tvContent = holder.getView(R.id.tv_service_content);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvHandle = holder.getView(R.id.tv_handle);
        TextView tvPrice = holder.getView(R.id.tv_service_price);
        TextView tvTime = holder.getView(R.id.tv_service_time);
        ImageView ivAvatar = holder.getView(R.id.iv_teacher_avatar);

        tvOrdersn.setText("订单号:" + record.getOrder_sn());
        tvName.setText(TextUtils.isEmpty(record.getDashi_name()) ? record.getBuy_name() : record.getDashi_name());
        tvContent.setText(record.getTitle());
        tvPrice.setText("￥" + record.getPay_money());
        calendar.setTimeInMillis(record.getCreate_time() * 1000L);
        tvTime.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm"));
        if (record.getStatus() == Status.FINISHED.getStatus()) {
            tvStatus.setText(Status.FINISHED.getMessage());
        } else if (record.getStatus() == Status.PROCESSING.getStatus()) {
            tvStatus.setText(Status.PROCESSING.getMessage());
        } else {
            tvStatus.setText(Status.UN_FINISH.getMessage());
        }
        if (TextUtils.isEmpty(record.getDashi_pic())) {
            ivAvatar.setImageResource(R.mipmap.tx_yuncheng);
        } else {
            ImageLoadUtil.load(mContext, record.getDashi_pic(), ivAvatar);
        }
        if (record.getPay_status() != 1) {
            ViewVisibilityUtil.setVisible(tvHandle);
            tvHandle.setText("立即支付");
            tvHandle.setTag(record);
            tvHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderMaster om = (OrderMaster) v.getTag();
                    LoadingDialogUtil.show(mContext);
                    presenter.loadPayInfo(om.getOrder_sn());
                }
            });
        } else {
            ViewVisibilityUtil.setInvisible(tvHandle);
            tvHandle.setOnClickListener(null);
        }
    }

    private void finishRefresh() {
        if (loadingMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showRecord(CsRecordBean result) {
        LoadingDialogUtil.dismiss();
        finishRefresh();
        List<OrderMaster> list = result.getList() == null ? new ArrayList<OrderMaster>() : result.getList();
        if (loadingMore) {
            if (pageNo > 1 && list.size() == 0) {
                pageNo--;
            }
        } else {
            records.clear();
        }
        records.addAll(list);
        if (records.size() == 0) {
            ViewVisibilityUtil.setVisible(mLayoutNodata);
            ViewVisibilityUtil.setGone(mRefreshLayout);
        } else {
            ViewVisibilityUtil.setGone(mLayoutNodata);
            ViewVisibilityUtil.setVisible(mRefreshLayout);
        }
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        finishRefresh();
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtil.show(mContext, msg);
    }

    /**
     * 记录已删除
     */
    @Override
    public void showPayUrl(String payUrl) {
        LoadingDialogUtil.dismiss();
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getOrder_sn().equals(payUrl)) {
                records.remove(i);
                break;
            }
        }
        recordAdapter.notifyDataSetChanged();
        if (records.size() == 0) {
            ViewVisibilityUtil.setVisible(mLayoutNodata);
            ViewVisibilityUtil.setGone(mRefreshLayout);
        }
        ToastUtil.show(mContext, "删除成功");
    }

    @Override
    public void showCheckError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showPayInfo(PayInfo payInfo) {
        if (payInfo.getPay_status() == 1) {
            LoadingDialogUtil.dismiss();
            ToastUtil.show(mContext, "该订单已支付");
            mRefreshLayout.autoRefresh();
        } else {
            presenter.loadCsItems("122", "10", payInfo);
        }
    }

    @Override
    public void showCancelError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showItemsWithPay(ArrayList<BaseCSItem> items, final PayInfo payInfo) {
        LoadingDialogUtil.dismiss();
        OrderMaster record = null;
        for (OrderMaster om : records) {
            if (om.getOrder_sn().equals(payInfo.getOrder_sn())) {
                record = om;
                break;
            }
        }
        dismissPayDialog();
        payDialog = new PayDialog(mContext);
        payDialog.setMoney(payInfo.getPay_money());
        payDialog.setPayMoney(payInfo.getPay_money());
        if (record != null) {
            payDialog.setTitle(record.getTitle());
            if (TextUtils.isEmpty(record.getDashi_pic())) {
                payDialog.setImageResource(R.mipmap.tx_yuncheng);
            } else {
                payDialog.setImageUrl(record.getDashi_pic());
            }
        }
        payDialog.setItems(items);
        payDialog.setOnPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSn = payInfo.getOrder_sn();
                LoadingDialogUtil.show(mContext);
                presenter.loadOrderDetail(orderSn, 0);
            }
        });
        payDialog.show();
    }

    @Override
    public void showWxError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    /**
     * payType 0：去支付；1 起：支付后确认支付状态（最多 6 次）
     */
    @Override
    public void showOrderDetail(final FFSMOrderInfoDetail detail, final int ffsmIsPay) {
        if (detail.getOrder_info().getPay_status() == 1) {
            LoadingDialogUtil.dismiss();
            dismissPayDialog();
            ToastUtil.show(mContext, "支付成功");
            pageNo = 1;
            loadingMore = false;
            presenter.loadCsRecord(-1, pageNo);
        } else if (ffsmIsPay == 0) {
            if (payDialog != null) {
                presenter.requestWxPay(detail.getOrder_title(), payDialog.getPayType(), detail.getBusiness(),
                        String.valueOf(detail.getRelation()), detail.getMoney(), detail.getPrice(),
                        "https://www.shop.example/", detail.getOrder_info().getOrder_sn());
            }
        } else if (ffsmIsPay < 6) {
            mLv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadOrderDetail(detail.getOrder_info().getOrder_sn(), ffsmIsPay + 1);
                }
            }, 500);
        } else {
            LoadingDialogUtil.dismiss();
            ToastUtil.show(mContext, "订单支付状态确认失败");
        }
    }

    @Override
    public void showAlipayError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showWxPay(WxPayBean result) {
        LoadingDialogUtil.dismiss();
        wxPayApi = new WechatPay(mContext, result.getAppid());
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getPackageX();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = String.valueOf(result.getTimestamp());
        req.sign = result.getSign();
        wxPayApi.pay(req);
    }

    @Override
    public void showPayResult(String result, final String payNo) {
        LoadingDialogUtil.dismiss();
        new AlipayHelper().pay(this, result, new AlipayCallback() {
            @Override
            public void onSuccess(String resultStatus, Map<String, String> resultMap, String memo) {
                LoadingDialogUtil.show(mContext, "订单支付状态确认中", true);
                presenter.loadOrderDetail(payNo, 1);
            }

            @Override
            public void onFailure(String memo) {
                ToastUtil.show(mContext, "支付失败");
            }
        });
    }

    @Override
    public void showRefundError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(CommonBean bean) {
        releaseWxPay();
        switch (bean.getType()) {
            case 15:
                if (!TextUtils.isEmpty(orderSn)) {
                    LoadingDialogUtil.show(mContext, "订单支付状态确认中", true);
                    presenter.loadOrderDetail(orderSn, 1);
                }
                break;
            case 16:
                ToastUtil.show(mContext, R.string.s_pay_failed);
                break;
            case 17:
                ToastUtil.show(mContext, R.string.s_pay_cancel);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(orderSn)) {
            outState.putString("orderSn", orderSn);
        }
    }

    private void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        payDialog = null;
    }

    private void releaseWxPay() {
        if (wxPayApi != null) {
            wxPayApi.release();
            wxPayApi = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissPayDialog();
        releaseWxPay();
        EventBus.getDefault().unregister(this);
    }
}
