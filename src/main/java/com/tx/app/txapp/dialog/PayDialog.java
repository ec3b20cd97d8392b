package com.tx.app.txapp.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonutilslib.AppUtils;
import com.dh.commonutilslib.ImageLoadUtil;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaseCSItem;

import java.util.ArrayList;

/**
 * 支付dialog：服务图片、标题、原价与实付金额、支付方式（单选）和支付按钮
 */
public class PayDialog extends BaseDialog {
    @BindView(R.id.iv_pay_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_pay_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_actual_money)
    TextView tvPayMoney;
    @BindView(R.id.lv_paytype)
    ListView mLv;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    private ArrayList<BaseCSItem> payItems;
    private CommonAdapter<BaseCSItem> payTypeAdapter;
    private String payType;

    public PayDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pay_dialog;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        tvMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        payItems = new ArrayList<>();
        payTypeAdapter = new CommonAdapter<BaseCSItem>(getContext(), payItems, R.layout.item_paytype_wenshi) {
            @Override
            public void convert(ViewHolder viewHolder, BaseCSItem item, int position) {
                ImageView iv = viewHolder.getView(R.id.iv);
                ImageView checkIv = viewHolder.getView(R.id.iv_check_alipay);
                TextView tv = viewHolder.getView(R.id.tv_paytype);
                tv.setText(item.getTitle());
                ImageLoadUtil.load(getContext(), item.getImage(), iv);
                if (item.isSelected()) checkIv.setImageResource(R.mipmap.user_select);
                else checkIv.setImageResource(R.mipmap.user_unselect);
            }
        };
        mLv.setAdapter(payTypeAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
            }
        });
    }

    public void setMoney(String money) {
        tvMoney.setText("原价：￥" + money);
    }

    public void setPayMoney(String payMoney) {
        tvPayMoney.setText("实付：￥" + payMoney);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setImageResource(int resId) {
        ivAvatar.setImageResource(resId);
    }

    public void setImageUrl(String url) {
        ImageLoadUtil.load(getContext(), url, ivAvatar);
    }

    /**
     * 支付方式：只保留显示中且当前版本支持的，默认选中第一个
     */
    public void setItems(ArrayList<BaseCSItem> items) {
        payItems.clear();
        payType = null;
        int currentVersionCode = AppUtils.getVersionCode(getContext());
        for (BaseCSItem item : items) {
            if ("1".equals(item.getIsshow()) && currentVersionCode >= Integer.valueOf(item.getVersioncode())) {
                item.setSelected(false);
                payItems.add(item);
            }
        }
        if (payItems.size() > 0) {
            BaseCSItem csItem = payItems.get(0);
            csItem.setSelected(true);
            payType = csItem.getPaytype();
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    public void setOnPayClickListener(View.OnClickListener listener) {
        tvPay.setOnClickListener(listener);
    }

    public String getPayType() {
        return payType;
    }
}
