package com.tx.app.txapp.activity;

import android.support.v7.widget.RecyclerView;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.tx.app.txapp.adapter.MyLiunianYunchengAdapter;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.TxAccessBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.presenter.BaziOrderPresenter;

// 我的流年运程
public class MyLiunianYunchnegActivity extends BaseCsDataActivity {

    @Override
    public void initView() {
        mTvTitle.setText("我的流年运程");
        super.initView();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        MyLiunianYunchengAdapter adapter = new MyLiunianYunchengAdapter(mContext);
        adapter.setClickListener(this);
        return adapter;
    }

    @Override
    public void handleAccess(TxAccessBean access) {
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadBazi(user, "base,bazi,liunian", user.getIs_pay() != 1 && access.getIs_pay() != 1);
    }

    @Override
    public void handleBazi(User user, BaziJuheData data, boolean isLock) {
        if (adapter instanceof MyLiunianYunchengAdapter) {
            MyLiunianYunchengAdapter adapter = (MyLiunianYunchengAdapter) this.adapter;
            adapter.setBaziMode(isLock);
            adapter.setData(user, data);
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
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadBazi(user, "base,bazi,liunian", false);
    }
}
