/*
 * A paged comment list shown as one tab under a shared scrolling header. Arguments give the record
 * id, tab position and header height; a blank header row of that height keeps the first comment
 * below the shared header, and each scroll is reported to scrollTabHolder. Load-more calls the
 * presenter with reId, pageNum and a page size of 30, and the answer arrives in onCommentsLoaded
 * or onLoadError, which both adjust pageNum.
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
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.TeacherComment2Adapter;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.widget.OnLoadMoreListener;
import com.tx.app.txapp.mvp.TeacherCommentContract;
import com.tx.app.txapp.mvp.TeacherCommentPresenter;

import java.util.ArrayList;
import java.util.List;

public class TeacherComment2Fragment extends ScrollTabHolderFragmentNew implements TeacherCommentContract.View2 {

    @BindView(R.id.listView)
    public ListView mLv;
    private int position;
    private int headerHeight;

    private List<TeacherCommentBean> comments = new ArrayList<>();
    private TeacherComment2Adapter adapter = null;
    private int pageNum = 1;
    private boolean isLoadingMore;
    private int reId;


    protected TeacherCommentPresenter createPresenter2() {
        return new TeacherCommentPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter2();
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_introduce_fragment;
    }


    @Override
    public void onInitData(Bundle arguments) {
        Bundle bundle = getArguments();
        // Without arguments all three fields stay 0, so record 0 is requested and the spacer has
        // no height.
        if (bundle != null) {
            reId = bundle.getInt("reid");
            position = bundle.getInt("position");
            headerHeight = bundle.getInt("headerHeight");
        }
    }

    @Override
    public void initView(View rootView) {

        View tabHeaderView = LayoutInflater.from(context).inflate(R.layout.item_catalog_header, null);
        View vGone = tabHeaderView.findViewById(R.id.view_catalog_item_gone);
        // The cast needs the spacer's parent in item_catalog_header to be a LinearLayout; the
        // height is set before addHeaderView so the blank row matches the shared header.
        LinearLayout.LayoutParams vGoneParams = (LinearLayout.LayoutParams) vGone.getLayoutParams();
        vGoneParams.height = headerHeight;
        vGone.setLayoutParams(vGoneParams);
        mLv.addHeaderView(tabHeaderView);

        mLv.setDivider(null);
        mLv.setDividerHeight(0);
        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollTabHolder != null){
                    if (view.getChildAt(0) != null) {
                        // Subtracting one discounts the header row, so -1 means the header is
                        // still first visible; the first child's top gives the scroll offset, and
                        // the null check skips frames with no laid-out row.
                        scrollTabHolder.onHeaderScroll(view, firstVisibleItem - 1, visibleItemCount, totalItemCount, position, view.getChildAt(0).getTop());
                    }
                }
            }
        });
        adapter = new TeacherComment2Adapter(context);
        adapter.setComments(comments);
        adapter.setListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances only once something is loaded, so the first request on an
                // empty list asks for page 1.
                if (comments.size() > 0) {
                    pageNum += 1;
                }
                isLoadingMore = true;
                ((TeacherCommentPresenter) presenter).loadComments(reId, pageNum, 30);
            }
        });
        mLv.setAdapter(adapter);
    }

    @Override
    public void onHeaderScroll(AbsListView view, int headerHeight, int offset, int elasticHeight, int position, int scrollY) {

    }

    @Override
    public void onCommentsLoaded(List<TeacherCommentBean> list) {
        LoadingDialogUtil.dismiss();
        // A load that is not a load-more replaces the list; a load-more appends, and an empty page
        // steps pageNum back so the next attempt asks again, e.g. empty page 3 returns pageNum to
        // 2 and the next request is 3.
        if (!isLoadingMore) {
            comments.clear();
        }else {
            if (list.size()==0){
                ToastUtil.show(context,"没有更多数据了");
            }
            if (list.size()==0 && pageNum > 1) {
                pageNum -= 1;
            }
        }

        comments.addAll(list);
        if (adapter != null) {
            adapter.setLoading(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(context, msg);
        // A failed load-more undoes its page advance, never going below 1.
        if (isLoadingMore) {
            if (pageNum > 1) {
                pageNum -= 1;
            }
        }
    }

}
