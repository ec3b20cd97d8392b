/*
 * Shows a pageable list of teachers, twenty per page, for the user to pick one, and hands the
 * chosen teacher's id back to the caller as an activity result. The intent extras read in initData
 * set one filter passed to the presenter and which row is marked as selected. Pull-to-refresh and
 * load-more both go through loadTeachers and differ only in the page and isLoadMore flag they set
 * first. The presenter answers through showTeachers or showError, which read that flag to decide
 * whether to replace or append rows and which refresh indicator to close.
 */
package com.tx.app.txapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.TeacherBean;
import com.tx.app.txapp.listener.ViewProvider;
import com.tx.app.txapp.presenter.TeacherListContract;
import com.tx.app.txapp.presenter.TeacherListPresenter;
import com.tx.app.txapp.data.ViewUtils;
import com.tx.app.txapp.view.MyViewGroupLimitRow;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 教师列表界面
 */
public class TeacherListActivity extends BaseMVPActivity implements TeacherListContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Rows shown by the adapter; showTeachers clears and refills this same list in place, and item
     * clicks index into it by adapter position.
     */
    private List<TeacherBean> beans = new ArrayList<>();
    private CommonAdapter adapter;

    /**
     * One-based page of the last request; it moves forward before a load-more and moves back when
     * that page comes back empty or fails.
     */
    private int page = 1;

    /**
     * Set by whichever gesture started the current request and read again when the reply arrives,
     * so it must not change between the two.
     */
    private boolean isLoadMore;
    /**
     * Id of the teacher the caller has already chosen, 0 when the extra is missing; the matching
     * row gets its selected flag set on each reply.
     */
    private int teacherId;

    /**
     * Passed to the presenter as the second filter argument; -1 when the caller supplies no "sid"
     * extra.
     */
    private int sid = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        teacherId = getIntent().getIntExtra("teacherId" ,0);
        sid = getIntent().getIntExtra("sid" ,-1);
    }

    @Override
    public void initView() {
        mTvTitle.setText("选择老师");

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Load-more starts only from an explicit pull-up at the bottom, not when the list merely
        // scrolls to its end.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);

        mSmartRefreshLayout.setEnableLoadMore(true);

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // The page advances before the request, so showTeachers and showError must step it
                // back on an empty or failed reply.
                page++;
                loadTeachers();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                page = 1;
                loadTeachers();
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CommonAdapter<TeacherBean>(this, R.layout.item_search_teacher, beans) {
            @Override
            protected void convert(CommonViewHolder holder, TeacherBean bean, int position) {
                holder.setText(R.id.tv_teacher_name, bean.getName());
                ImageView ivAvater = holder.getView(R.id.iv_teacher_avatar);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvServiceDesc = holder.getView(R.id.tv_teacher_service_desc);
                TextView tvAnswer = holder.getView(R.id.tv_answer);
                TextView tvReview = holder.getView(R.id.tv_review);
                TextView tvFans = holder.getView(R.id.tv_fans);

                ImageLoadUtil.loadImage(mContext ,bean.getPic() ,ivAvater);

                tvPrice.setText(String.valueOf(bean.getPrice()));
                TextView tvOriginPrice = holder.getView(R.id.tv_origin_price);
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginPrice.setText("￥" + bean.getMarket_price());
                tvServiceDesc.setText(bean.getService_desc());

                tvAnswer.setText(bean.getViews() + "解答");
                tvReview.setText(bean.getReview_count() + "评价");
                tvFans.setText(bean.getFans() + "粉丝");

                View view = holder.getView(R.id.view);
                // The divider view is hidden on the first row only, so no line appears above the
                // top item.
                if (position == 0){
                    ViewVisibilityUtil.gone(view);
                }else {
                    ViewVisibilityUtil.visible(view);
                }

                List<String> fields = bean.getFields_list();
                // Caps the tags at three: five fields give 3, two give 2, and an empty list gives
                // 0.
                int maxCount = fields.size() > 3 ? 3 : fields.size();

                MyViewGroupLimitRow viewGroupLimitRow = holder.getView(R.id.viewGroup_limitRow);

                ViewUtils.fillLimitRow(fields ,maxCount ,viewGroupLimitRow ,new ViewProvider() {
                    @Override
                    public View createView(String name) {

                        TextView textView = new TextView(mContext);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ScreenUtil.dp2px(mContext ,18.0F)));
                        textView.setBackgroundResource(R.drawable.shape_teacher_item);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(ScreenUtil.dp2px(mContext ,5.0F) ,0 ,ScreenUtil.dp2px(mContext ,5.0F) ,0);
                        textView.setText(name);
                        textView.setTextColor(mContext.getResources().getColor(R.color.common_titlebar_bg));
                        textView.setTextSize(11.0F);
                        return textView;
                    }
                });

            }
        };

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes the field list directly, so that list must match
                // what the adapter shows.
                TeacherBean teacherBean = beans.get(position);
                Intent intent = new Intent();
                intent.putExtra("teacherId" ,teacherBean.getId());
                // Returns the picked id under "teacherId", the same key the caller uses to pass in
                // its current choice.
                setResult(Activity.RESULT_OK ,intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRv.setAdapter(adapter);

        // The dialog is closed in both showTeachers and showError, so one of them must be called
        // for this first load.
        LoadingDialogUtil.show(mContext);
        loadTeachers();
    }


    /**
     * Requests the current page with twenty items; the other filter arguments are fixed at empty
     * strings or -1.
     */
    private void loadTeachers() {
        ((TeacherListPresenter) presenter).loadTeachers("" ,sid ,-1 ,"" ,-1 ,page ,20);
    }

    protected TeacherListPresenter newPresenter() {
        return new TeacherListPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public void onMessage(String msgid, String msg) {

    }

    @Override
    public void showTeachers(List<TeacherBean> beans) {
        LoadingDialogUtil.dismiss();
        this.finishRefresh();
        // A refresh or first-load reply replaces the rows; a load-more reply appends to them.
        if (!isLoadMore){
            this.beans.clear();
        }
        this.beans.addAll(beans);

        // An empty page after page one means there is no more data, so the counter steps back;
        // with page 4 empty it returns to 3 and the next pull-up asks for 4 again.
        if (page > 1 && beans.size() == 0){
            page--;
        }

        // mark the teacher that was passed in as already chosen
        for (TeacherBean bean : this.beans){
            if (bean.getId() == teacherId){
                bean.setSelected(true);
                break;
            }
        }

        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        LoadingDialogUtil.dismiss();
        this.finishRefresh();
        ToastUtil.show(this ,errorMsg);
        // A failed load-more rolls the page back so the next pull-up retries it; a failed refresh
        // is already on page 1 and stays there.
        if (page > 1){
            page--;
        }
    }

    /**
     * Closes the footer after a load-more and the header after a refresh or the initial load.
     */
    private void finishRefresh(){
        if (isLoadMore){
            mSmartRefreshLayout.finishLoadMore();
        }else {
            mSmartRefreshLayout.finishRefresh();
        }
    }
}
