/*
 * Shows one teacher's details and a paged list of comments through a TeacherDetailPresenter.
 * Loading the detail, at start or on pull-to-refresh, ends in showTeacherDetail. That method
 * resets paging and requests comment page 1. Load-more raises the page and requests the next one.
 * isLoadingMore decides whether showComments replaces or appends, and which refresh indicator is
 * stopped. When a load-more returns nothing or fails, the page number steps back. The pay button
 * opens login or the purchase dialog.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.enums.DrawablePosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.TeacherDetailAdapter;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.bean.TeacherDetailData;
import com.tx.app.txapp.data.BuyServiceChooser;
import com.tx.app.txapp.presenter.TeacherDetailContract;
import com.tx.app.txapp.presenter.TeacherDetailPresenter;
import com.tx.loginmodule.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetail2Activity extends BaseMVPActivity implements TeacherDetailContract.View2 {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private TeacherDetailAdapter adapter;
    /**
     * Falls back to 0 when the Intent has no "id" extra.
     */
    private int teacherId;
    private TeacherDetailData teacherDetail;
    private List<TeacherCommentBean> comments = new ArrayList<>();
    /**
     * 1-based page index sent to loadComments along with pageSize (20).
     */
    private int page = 1;
    /**
     * True while a load-more request is pending; it stays true until showTeacherDetail resets it.
     */
    private boolean isLoadingMore = false;
    private int pageSize = 20;

    /**
     * Delegates to createPresenter; the calls below cast presenter to TeacherDetailPresenter, the
     * type built there.
     */
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail2;
    }

    @Override
    public void initData(Bundle parms) {
        teacherId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initView() {
        mViewHeaderLine.setBackgroundColor(getResources().getColor(R.color.common_titlebar_bg));

        mTvRightTitle.setText("分享");
        ViewVisibilityUtil.setTextDrawable(mContext, mTvRightTitle, R.mipmap.share, DrawablePosition.RIGHT);
        mTvRightTitle.setCompoundDrawablePadding(ScreenUtil.dp2px(mContext, 5.0F));
        ViewVisibilityUtil.setVisible(mTvRightTitle);

        ClassicsHeader header = new ClassicsHeader(mContext);
        header.setPrimaryColor(getResources().getColor(R.color.common_titlebar_bg));
        header.setAccentColor(Color.WHITE);
        mSmartRefreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setBackgroundColor(Color.WHITE);
        footer.setAccentColor(getResources().getColor(R.color.c_global_textcolor));
        mSmartRefreshLayout.setRefreshFooter(footer);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableOverScrollDrag(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The flag is set before the page is raised, so the reply is appended; e.g. page 1
                // becomes 2 and page 2 is requested.
                isLoadingMore = true;
                page++;
                ((TeacherDetailPresenter) presenter).loadComments(teacherId, page, pageSize);
            }
        });
        // Refreshing reloads the detail rather than comments directly; showTeacherDetail then
        // reloads page 1.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeacherDetailAdapter(this, comments);
        mRv.setAdapter(adapter);

        // Dismissed by showComments, showError or showCommentsError, whichever reply comes.
        LoadingDialogUtil.show(this);
        ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
    }

    protected TeacherDetailPresenter createPresenter() {
        return new TeacherDetailPresenter();
    }

    public void onShareResult(String platform, String info) {

    }

    @Override
    public void showTeacherDetail(TeacherDetailData detail) {
        // Kept for the pay button, which does nothing until a detail has arrived.
        teacherDetail = detail;
        mTvTitle.setText(teacherDetail.getName());
        if (adapter != null) {
            adapter.setDetail(detail);
            adapter.notifyDataSetChanged();
        }

        //查询评论
        page = 1;
        this.isLoadingMore = false;
        ((TeacherDetailPresenter) presenter).loadComments(teacherId, page, pageSize);
    }

    @Override
    public void showError(int errorCode, String info) {
        LoadingDialogUtil.dismiss();
        // Detail loads only start from the initial load or pull-to-refresh, so only the refresh
        // indicator is stopped here.
        mSmartRefreshLayout.finishRefresh();
        ToastUtil.show(this, info);
    }

    @Override
    public void showComments(List<TeacherCommentBean> teacherComments) {
        LoadingDialogUtil.dismiss();

        finishRefresh();

        // A first-page load replaces the list. An empty load-more page steps back, e.g. page 3
        // empty sets page to 2, so the next load-more asks for page 3 again.
        if (!isLoadingMore) {
            comments.clear();

        } else {
            //如果是上拉加载，返回的数量等于0，大于1时，自动减一页，最终效果为不需要请求
            if (teacherComments.size() == 0 && page > 1)
                page--;

        }
        comments.addAll(teacherComments);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showCommentsError(int errorCode, String info) {
        LoadingDialogUtil.dismiss();
        finishRefresh();

        //如果是请求数据失败，自动减一页，最终效果为不需要请求
        if (isLoadingMore && page > 1)
            page--;

        ToastUtil.show(this, info);
    }

    private void finishRefresh() {
        // Stops whichever indicator started the request, as chosen by isLoadingMore.
        if (isLoadingMore)
            mSmartRefreshLayout.finishLoadMore();
        else
            mSmartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Users who are not logged in go to the login screen instead of the purchase
                // dialog.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (teacherDetail != null) {
                        BuyServiceChooser chooser = new BuyServiceChooser();
                        chooser.showBuyServiceDialog(this, teacherDetail);
                    }
                }
                break;
        }
    }
}
