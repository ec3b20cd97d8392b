package com.tx.app.txapp.activity;

import android.support.v7.widget.RecyclerView;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.tx.app.txapp.adapter.MyShinianAdapter;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.TxAccessBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.presenter.BaziOrderPresenter;

// 我的十年大运
public class MyShinianActivity extends BaseCsDataActivity {

    @Override
    public void initView() {
        mTvTitle.setText("我的十年大运");
        super.initView();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        MyShinianAdapter adapter = new MyShinianAdapter(mContext);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void handleAccess(TxAccessBean access) {
        LoadingDialogUtil.show(mContext);
        boolean isLock = user.getIs_pay() != 1 && access.getIs_pay() != 1 && getIntent().getBooleanExtra("isLock", true);
        ((BaziOrderPresenter) presenter).loadBazi(user, "base,bazi,shiniandy", isLock);
    }

    @Override
    public void handleBazi(User user, BaziJuheData data, boolean isLock) {
        if (adapter instanceof MyShinianAdapter) {
            MyShinianAdapter adapter = (MyShinianAdapter) this.adapter;
            adapter.setUnlocked(isLock);
            adapter.setBaziData(user, data);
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
        ((BaziOrderPresenter) presenter).loadBazi(user, "base,bazi,shiniandy", false);
    }
}
