package com.tx.app.txapp.activity;

import android.support.v7.widget.RecyclerView;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.tx.app.txapp.adapter.MyMingpanAdapter;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.TxAccessBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.presenter.BaziOrderPresenter;

// 我的命盘
public class MyMingpanActivity extends BaseCsDataActivity {

    @Override
    public void initView() {
        mTvTitle.setText("我的命盘");
        super.initView();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        MyMingpanAdapter adapter = new MyMingpanAdapter(mContext);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void handleAccess(TxAccessBean access) {
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadBazi(user, "base,bazi", user.getIs_pay() != 1 && access.getIs_pay() != 1);
    }

    @Override
    public void handleBazi(User user, BaziJuheData data, boolean isLock) {
        if (adapter instanceof MyMingpanAdapter) {
            MyMingpanAdapter adapter = (MyMingpanAdapter) this.adapter;
            adapter.setData(data, user);
            adapter.notifyDataSetChanged();
        }
        mRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.dismiss();
            }
        }, 500);
    }

    @Override
    public void onPaySucceeded() {
        if (adapter instanceof MyMingpanAdapter) {
            ((MyMingpanAdapter) adapter).setUser(user);
            adapter.notifyDataSetChanged();
        }
    }
}
