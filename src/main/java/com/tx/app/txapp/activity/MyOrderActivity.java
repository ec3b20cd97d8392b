package com.tx.app.txapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.FragmentUtils;
import com.tx.app.txapp.R;
import com.tx.app.txapp.fragment.MyOrderFragment;

/**
 * 我的订单：待支付 / 进行中 / 已完成 / 全部，每页一个 MyOrderFragment
 */
public class MyOrderActivity extends BaseActivity {
    private static final String[] TITLES = {"待支付", "进行中", "已完成", "全部"};

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_order_tab0)
    TextView mTvTab0;
    @BindView(R.id.tv_order_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_order_tab2)
    TextView mTvTab2;
    @BindView(R.id.tv_order_tab3)
    TextView mTvTab3;

    private int currentItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        currentItem = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initView() {
        mTvTitle.setText("我的订单");
        mViewPager.setOffscreenPageLimit(TITLES.length - 1);
        mViewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                updateTabs();
                MyOrderFragment fragment = findOrderFragment(position);
                if (fragment != null && fragment.isAutoLoad()) {
                    fragment.setAutoLoad(false);
                    LoadingDialogUtil.show(mContext);
                    fragment.loadOrders();
                }
            }
        });
        mViewPager.setCurrentItem(currentItem, false);
        updateTabs();
    }

    private void updateTabs() {
        TextView[] tabs = {mTvTab0, mTvTab1, mTvTab2, mTvTab3};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == currentItem);
            tabs[i].setTextColor(i == currentItem ? getResources().getColor(R.color.common_titlebar_bg)
                    : getResources().getColor(R.color.c_global_textcolor));
        }
    }

    private MyOrderFragment findOrderFragment(int position) {
        Fragment fragment = FragmentUtils.findFragment(getSupportFragmentManager(), R.id.viewPager, position);
        return fragment instanceof MyOrderFragment ? (MyOrderFragment) fragment : null;
    }

    /**
     * 其他页的列表在切换过去时重新加载
     */
    private void reloadOtherTabs() {
        for (int i = 0; i < TITLES.length; i++) {
            if (i != currentItem) {
                MyOrderFragment fragment = findOrderFragment(i);
                if (fragment != null) {
                    fragment.setAutoLoad(true);
                }
            }
        }
    }

    private void reloadCurrentTab() {
        MyOrderFragment fragment = findOrderFragment(currentItem);
        if (fragment != null) {
            LoadingDialogUtil.show(mContext);
            fragment.loadOrders();
        }
    }

    /**
     * 某页删除了订单
     */
    public void onOrderDeleted() {
        reloadOtherTabs();
    }

    /**
     * 订单已支付；fromList 为 true 时当前页已自行更新
     */
    public void onPaySuccess(boolean fromList) {
        reloadOtherTabs();
        if (!fromList) {
            reloadCurrentTab();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 47 && resultCode == Activity.RESULT_OK) {
            reloadOtherTabs();
            reloadCurrentTab();
        }
    }

    @OnClick({R.id.tv_order_tab0, R.id.tv_order_tab1, R.id.tv_order_tab2, R.id.tv_order_tab3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_tab0:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_order_tab1:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_order_tab2:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_order_tab3:
                mViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MyOrderFragment fragment = new MyOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("currentItem", currentItem);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
