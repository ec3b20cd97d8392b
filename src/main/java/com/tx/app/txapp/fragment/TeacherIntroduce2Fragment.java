/*
 * A static detail page shown as one tab under a shared scrolling header. It reads the tab position
 * and header height from arguments, adds a blank header row of that height, reports each scroll to
 * scrollTabHolder, and hands the stored detail to its adapter once when the view is built. It
 * creates no presenter.
 */
package com.tx.app.txapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonutilslib.LogUtils;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.TeacherIntroduce2Adapter;
import com.tx.app.txapp.bean.TeacherDetailBean;

public class TeacherIntroduce2Fragment extends ScrollTabHolderFragmentNew {


    @BindView(R.id.listView)
    public ListView mLv;
    private int position;
    private int headerHeight;
    private TeacherIntroduce2Adapter adapter;
    private TeacherDetailBean detail;



    @Override
    public int getLayoutId() {
        return R.layout.layout_introduce_fragment;
    }

    @Override
    public void onInitData(Bundle arguments) {
        Bundle bundle = getArguments();
        // Arguments are read without a null check, so the fragment must be created with a bundle.
        position = bundle.getInt("position");
        headerHeight = bundle.getInt("headerHeight");
        LogUtils.log("dev","mHeaderHeight:" +headerHeight);

    }

    /**
     * Only stores the value; the adapter receives it once in initView, so a later call never
     * reaches the display.
     */
    public void setDetail(TeacherDetailBean detail) {
        this.detail = detail;
    }

    @Override
    public void initView(View rootView) {
        View tabHeaderView = LayoutInflater.from(context).inflate(R.layout.item_catalog_header, null);
        View vGone = tabHeaderView.findViewById(R.id.view_catalog_item_gone);
        LinearLayout.LayoutParams vGoneParams = (LinearLayout.LayoutParams) vGone.getLayoutParams();
        vGoneParams.height = headerHeight;
        vGone.setLayoutParams(vGoneParams);
        mLv.addHeaderView(tabHeaderView);
        adapter = new TeacherIntroduce2Adapter(context);
        adapter.setDetail(detail);
        mLv.setDivider(null);
        mLv.setDividerHeight(0);
        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollTabHolder != null){
                    if (view.getChildAt(0) != null) {
                        // Subtracting one skips the blank header row, and the first child's top
                        // gives the pixel offset inside the first visible row; frames with no
                        // laid-out child are skipped.
                        scrollTabHolder.onHeaderScroll(view, firstVisibleItem - 1, visibleItemCount, totalItemCount, position, view.getChildAt(0).getTop());
                    }
                }
            }


        });
        mLv.setAdapter(adapter);
    }

    @Override
    public void onHeaderScroll(AbsListView view, int headerHeight, int offset, int elasticHeight, int position, int scrollY) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
