/*
 * Lists almanac categories for either the 宜 or the 忌 side, loaded through the presenter with 0 for
 * 宜 and 1 for 忌. Tapping the switch flips the side, swaps the styles of the two labels, passes the
 * new side to the adapter and loads again. The header's hint area opens a YiJiCategoryDialog. When
 * a screen started with request code 51 returns OK with data, this activity passes that data on as
 * its own result and finishes.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.YiJiCategoryAdapter;
import com.tx.app.txapp.bean.AlmanacCategoryData;
import com.tx.app.txapp.dialog.YiJiCategoryDialog;
import com.tx.app.txapp.presenter.AlmanacCategoryContract;
import com.tx.app.txapp.presenter.AlmanacCategoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class YiJiCategoryActivity extends BaseMVPActivity implements AlmanacCategoryContract.AlmanacCategoryView {

    @BindView(R.id.listView_category)
    ListView mListView;
    @BindView(R.id.tv_category_yi)
    TextView mTvYi;
    @BindView(R.id.tv_category_ji)
    TextView mTvJi;

    private YiJiCategoryAdapter adapter;
    /**
     * Starts as true, so the first load in initView asks for the 宜 categories.
     */
    private boolean isYi = true;//标记 当前界面是宜 还是忌界面
    private List<AlmanacCategoryData.DataBean> categories = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yi_ji_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {
        View headView = getLayoutInflater().inflate(R.layout.head_category, null);
        headView.findViewById(R.id.layout_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new YiJiCategoryDialog(YiJiCategoryActivity.this).show();
            }
        });
        mListView.addHeaderView(headView);

        // An empty 10dp footer leaves space below the last row.
        View footView = new View(this);
        footView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 10f)));
        mListView.addFooterView(footView);

        adapter = new YiJiCategoryAdapter(this, categories);
        mListView.setAdapter(adapter);
        // The loading dialog is dismissed in showCategoryData.
        LoadingDialogUtil.show(this);
        ((AlmanacCategoryPresenter) presenter).loadAlmanacCategories(isYi ? 0 : 1);
    }

    protected AlmanacCategoryPresenter newPresenter() {
        return new AlmanacCategoryPresenter();
    }

    @OnClick({R.id.layout_yiji_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_yiji_switch:
                // The flag is flipped first, so the styling and the request below both use the new
                // side.
                isYi = !isYi;
                if (isYi) {
                    mTvYi.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
                    mTvYi.setBackgroundResource(R.drawable.shape_big_corner_red);

                    mTvJi.setBackgroundColor(getResources().getColor(R.color.c_transparent));
                    mTvJi.setTextColor(getResources().getColor(R.color.c_white));
                } else {
                    mTvYi.setTextColor(getResources().getColor(R.color.c_white));
                    mTvYi.setBackgroundColor(getResources().getColor(R.color.c_transparent));

                    mTvJi.setBackgroundResource(R.drawable.shape_big_corner_red);
                    mTvJi.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
                }
                // The adapter is told the new side before the data for that side arrives.
                if (adapter != null)
                    adapter.setExpanded(isYi);
                LoadingDialogUtil.show(this);
                ((AlmanacCategoryPresenter) presenter).loadAlmanacCategories(isYi ? 0 : 1);
                break;
        }
    }

    @Override
    public void showCategoryData(AlmanacCategoryData category) {
        LoadingDialogUtil.dismiss();
        categories.clear();
        // The adapter holds this same list, so it is refilled in place instead of replaced.
        categories.addAll(category.getData());
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg, String code) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 51 with RESULT_OK and non-null data is passed on; anything else leaves
        // this screen open.
        if (requestCode == 51 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
