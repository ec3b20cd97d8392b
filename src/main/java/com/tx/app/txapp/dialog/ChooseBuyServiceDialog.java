/*
 * Shows a bottom sheet that lists purchasable services, each with a name, a price and a check
 * mark, plus a pay button. setServices wraps the caller's list in a CommonAdapter. Tapping an item
 * marks it selected, clears every other bean in that same list, redraws all rows, then passes the
 * chosen bean to the ResultCallback. The selection is stored on the beans themselves, so the
 * caller's list reflects the choice and any preset isSelected shows on the first draw. tvPay is
 * found in the constructor, so setPayClickListener works at any time after construction.
 */
package com.tx.app.txapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BuyServiceBean;

import java.util.List;

public class ChooseBuyServiceDialog extends Dialog{
    RecyclerView recyclerView;
    private TextView tvPay;

    /**
     * Optional; when it is null, taps still update the selection but notify no one.
     */
    private ResultCallback listener;

    public void setListener(ResultCallback<?> listener) {
        this.listener = listener;
    }

    public ChooseBuyServiceDialog(Context context) {
        // Uses sharedialogStyle1 instead of BaseDialog's style, and finds its views with
        // findViewById instead of ButterKnife.
        super(context, R.style.sharedialogStyle1);
        initView(context);
    }

    public void setPayClickListener(View.OnClickListener listener) {
        tvPay.setOnClickListener(listener);
    }

    private void initView(Context context) {
        setContentView(R.layout.layout_choose_buy_service);
        setCanceledOnTouchOutside(true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvPay = (TextView) findViewById(R.id.tv_pay);

        // The window is anchored at the bottom, fills the width, wraps its height, and uses the
        // PopupMenuAnimation3 window animation.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupMenuAnimation3);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // A RecyclerView lays out no rows until it has a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setServices(final List<BuyServiceBean> services) {
        final CommonAdapter<BuyServiceBean> adapter = new CommonAdapter<BuyServiceBean>(getContext(), R.layout.item_buy_service, services) {
            @Override
            protected void convert(CommonViewHolder holder, BuyServiceBean item, int position) {
                holder.setText(R.id.tv_service_name, item.getTitle());
                // The price gets a full-width yuan sign in front, and item.getPrice() is
                // concatenated as it is.
                holder.setText(R.id.tv_service_price, "￥" + item.getPrice());
                ImageView ivSelected = (ImageView) holder.getView(R.id.iv_selected);
                if (item.isSelected()) {
                    ivSelected.setImageResource(R.mipmap.icon_paytype_check2);
                } else {
                    ivSelected.setImageResource(R.mipmap.icon_paytype_uncheck);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Example: with three services and position 1 tapped, index 1 is set true, indices
                // 0 and 2 are set false, and every row rebinds so only the second shows
                // icon_paytype_check2.
                BuyServiceBean bean = services.get(position);
                bean.setSelected(true);
                // Every other bean is reset instead of tracking the previous choice, so several
                // preselected items are cleared at once too.
                for (int i = 0; i < services.size(); i++) {
                    BuyServiceBean selectedBean = services.get(i);
                    if (i != position) {
                        selectedBean.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.accept(bean);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }
}
