/*
 * Shows one teacher's page: the teacher's details at the head of a list, followed by that
 * teacher's comments loaded twenty at a time. Loading runs as a chain: loadTeacherDetail answers
 * through showTeacherDetail, which resets paging and requests the first comment page, and that
 * reply arrives in showComments. Pull-to-refresh restarts the whole chain, while load-more only
 * asks for the next comment page. The header button opens TeacherDetail2Activity for the same id,
 * and the pay button, after a login check, passes the loaded detail to a BuyServiceChooser dialog.
 */
package com.tx.app.txapp.activity;

import android.animation.ValueAnimator;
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
import com.dh.commonutilslib.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.TeacherDetailAdapter2;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.bean.TeacherDetailData;
import com.tx.app.txapp.presenter.TeacherDetailContract;
import com.tx.app.txapp.presenter.TeacherDetailPresenter;
import com.tx.app.txapp.data.BuyServiceChooser;
import com.tx.loginmodule.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 老师主页界面
 */
public class TeacherMainActivity extends BaseMVPActivity implements TeacherDetailContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;

    private TeacherDetailAdapter2 commentAdapter;

    /**
     * Read from the "id" extra, 0 when missing; used for the detail request and for load-more
     * comment requests.
     */
    private int teacherId;
    /**
     * Null until the first detail reply, and the pay button does nothing while it is null.
     */
    private TeacherDetailData teacherDetail;
    private List<TeacherCommentBean> comments = new ArrayList<>();
    private ValueAnimator animator;

    /**
     * One-based comment page; showTeacherDetail resets it to 1, load-more advances it, and an
     * empty or failed load-more steps it back.
     */
    private int page = 1;
    private boolean isLoadMore = false;
    private int pageSize = 20;


    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        teacherId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initView() {
        mViewHeaderLine.setBackgroundColor(getResources().getColor(R.color.common_titlebar_bg));

        mTvRightTitle.setText("主页");

        ClassicsHeader header = new ClassicsHeader(this);
        mSmartRefreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setPrimaryColor(Color.WHITE);
        mSmartRefreshLayout.setRefreshFooter(footer);

        mSmartRefreshLayout.setEnableLoadMore(true);

        mSmartRefreshLayout.setEnableOverScrollDrag(false);


        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // The page advances before the request, so showComments and showCommentsError step
                // it back on an empty or failed reply.
                page++;
                ((TeacherDetailPresenter) presenter).loadComments(teacherId, page, pageSize);
            }
        });

        // A refresh reloads the details rather than the comments; the comments follow from
        // showTeacherDetail, which also resets paging.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));

        commentAdapter = new TeacherDetailAdapter2(this ,comments);

        mRv.setAdapter(commentAdapter);

        // The dialog stays up through the detail request and closes only when comments arrive or
        // either request fails.
        LoadingDialogUtil.show(this);
        ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
    }


    @OnClick({R.id.tv_pay, R.id.tv_header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_right:
                Intent intent = new Intent(mContext, TeacherDetail2Activity.class);
                intent.putExtra("id", teacherId);
                mContext.startActivity(intent);
                break;
            case R.id.tv_pay:
                // A user who is not logged in is sent to the login screen and the click ends
                // there.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                if (teacherDetail != null) {
                    BuyServiceChooser serviceChooser = new BuyServiceChooser();
                    serviceChooser.showBuyServiceDialog(this ,teacherDetail);
                }
                break;
        }
    }


    /**
     * Cancels and releases the animator when one is held; a null field is left as it is.
     */
    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    protected TeacherDetailPresenter newPresenter() {
        return new TeacherDetailPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public void onMessage(String msgid, String msg) {

    }

    @Override
    public void showTeacherDetail(TeacherDetailData detailData) {
        teacherDetail = detailData;

        mTvTitle.setText(teacherDetail.getName());

        if (commentAdapter != null){
            commentAdapter.setTeacherDetail(detailData);
            commentAdapter.notifyDataSetChanged();
        }
        // Resetting here means a refresh, which only reloads details, also restarts the comments
        // at page one; they are requested with the id from the reply.
        page = 1;
        isLoadMore = false;
        ((TeacherDetailPresenter) presenter).loadComments(teacherDetail.getId(), page, pageSize);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        LoadingDialogUtil.dismiss();
        // Only the header is closed, since details load only on the initial load or a refresh,
        // never on load-more.
        mSmartRefreshLayout.finishRefresh();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void showComments(List<TeacherCommentBean> list) {
        LoadingDialogUtil.dismiss();
        finishRefresh();

        // A first-page reply replaces the comments; a load-more reply appends to them.
        if (!isLoadMore) {
            comments.clear();
        }else {
            // An empty load-more page means no more comments; with page 3 empty the counter
            // returns to 2 and the next pull-up asks for 3 again.
            if (list.size() == 0 && page > 1){
                page--;
            }
        }

        comments.addAll(list);

        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void showCommentsError(int errorCode, String errorMsg) {
        LoadingDialogUtil.dismiss();
        finishRefresh();
        // Only a load-more moves the page forward, so only its failure rolls it back.
        if (isLoadMore) {
            if (page > 1) {
                page--;
            }
        }
        ToastUtil.show(this, errorMsg);

    }


    /**
     * Closes the footer after a load-more and the header otherwise.
     */
    private void finishRefresh() {
        if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAnimator();
    }
}
