/*
 * Shows bazi data for a user through MyBaziWuxingAdapter on top of BaseCsDataActivity.
 * handleAccess shows the loading dialog and asks the BaziOrderPresenter for the sections base,
 * bazi and yunshiyue, marking the request as logged out when no session exists. handleBazi hands
 * the user, data and flag to the adapter and closes the dialog after a delay. A LoginEvent reloads
 * with the logged-out flag false and reveals the find-teacher view, which initView shows only to
 * logged-in users.
 */
package com.tx.app.txapp.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.adapter.MyBaziWuxingAdapter;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.LoginEvent;
import com.tx.app.txapp.bean.TxAccessBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.presenter.BaziOrderPresenter;
import com.tx.loginmodule.session.UserSession;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 我的八字五行
public class MyBaziWuxingActivity extends BaseCsDataActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initView() {
        mTvTitle.setText("我的八字五行");
        if (!UserSession.getInstance().isLoggedIn()) {
            ViewVisibilityUtil.hide(mTvFindTeacher);
        } else {
            ViewVisibilityUtil.show(mTvFindTeacher);
        }
        super.initView();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new MyBaziWuxingAdapter(mContext);
    }

    @Override
    public void handleAccess(TxAccessBean access) {
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadBazi(user,
                "base,bazi,yunshiyue",
                !UserSession.getInstance().isLoggedIn());
    }

    @Override
    public void handleBazi(final User user, BaziJuheData data, boolean loggedOut) {
        // The instanceof check also skips a null adapter; createAdapter supplies this type.
        if (adapter instanceof MyBaziWuxingAdapter) {
            MyBaziWuxingAdapter adapter = (MyBaziWuxingAdapter) this.adapter;
            adapter.setLoggedOut(loggedOut);
            adapter.setData(user, data);
            adapter.notifyDataSetChanged();
        }

        //延时
        mRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dismissal runs 500 ms after the adapter update, on the main thread through the
                // RecyclerView's handler.
                LoadingDialogUtil.dismiss();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        // The event is delivered on the main thread, so the dialog and view changes are made here
        // directly.
        LoadingDialogUtil.show(mContext);
        ((BaziOrderPresenter) presenter).loadBazi(user,
                "base,bazi,yunshiyue",
                false);
        ViewVisibilityUtil.show(mTvFindTeacher);
    }
}
