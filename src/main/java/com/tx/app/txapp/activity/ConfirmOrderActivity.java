package com.tx.app.txapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.fragment.ConfirmOrderFragment;
import com.tx.app.txapp.listener.OrderInfoListener;

/**
 * 确认订单：问师下单，页面内容是 ConfirmOrderFragment，支付成功后去完善资料
 */
public class ConfirmOrderActivity extends BaseActivity implements OrderInfoListener {

    public static void start(Context context, int teacherId, String pic, String teacherName, int views,
                             String price, String marketPrice, int sid, String serviceTitle, String serverDesc) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("pic", pic);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("views", views);
        intent.putExtra("price", price);
        intent.putExtra("marketPrice", marketPrice);
        intent.putExtra("sid", sid);
        intent.putExtra("serviceTitle", serviceTitle);
        intent.putExtra("serverDesc", serverDesc);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTvTitle.setText("确认订单");
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.layout_container) == null) {
            ConfirmOrderFragment fragment = new ConfirmOrderFragment();
            fragment.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(R.id.layout_container, fragment).commit();
        }
    }

    @Override
    public void onOrderSelected(String serverId, String type) {

    }

    @Override
    public void onOrderInfo(OrderInfoDetail bean) {
        PerfectInfoActivity.start(this, bean.getOrder_info().getOrder_sn());
        finish();
    }
}
