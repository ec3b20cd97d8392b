/*
 * Shows banners, dynamic items, notices and a paged teacher list in one RecyclerView, filled by
 * HomePresenter callbacks. The first view setup and pull-to-refresh request handled items, CS
 * items and notices. The CS callback, on success or error, then requests a teacher page, so
 * teachers load only after the CS request returns. page and isLoadingMore are shared between the
 * load-more listener and the teacher callbacks, which use them to append or replace rows and to
 * roll the page back. Scrolling fades the title bar in, and the lifecycle callbacks pause, resume
 * and release the pagers in attached rows.
 */
package com.tx.app.txapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.callback.ResultCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.AlmanacActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.TeacherDetail2Activity;
import com.tx.app.txapp.adapter.WenshiAdapter;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.TeacherBean;
import com.tx.app.txapp.bean.WenshiNotice;
import com.tx.app.txapp.permission.CameraPermissions;
import com.tx.app.txapp.presenter.HomeContract;
import com.tx.app.txapp.presenter.HomePresenter;
import com.tx.app.txapp.view.MyClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class WenshiFragment extends BaseMVPFragment
        implements ResultCallback<TeacherBean>,
        HomeContract.View2 {
    /**
     * 1-based teacher page last requested; load-more advances it first, and the teacher callbacks
     * step it back when that page is empty or fails.
     */
    private int page = 1;
    /**
     * True when the pending teacher request came from load-more: results are then appended and the
     * footer is finished; otherwise the list is replaced and the refresh header is finished.
     */
    private boolean isLoadingMore;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Accumulated teacher rows; the adapter is handed this same list each time.
     */
    private List<TeacherBean> teacherList = new ArrayList<>();
    private WenshiAdapter adapter;
    @BindView(R.id.layout_title_bar)
    View mLayoutTitleBar;
    @BindView(R.id.layout_wenshi_header)
    View mLayoutWenshiHeader;
    /**
     * Running sum of vertical scroll in pixels since the listener was added, used for the title
     * bar fade.
     */
    private int scrollOffset;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, so every cast of presenter to HomePresenter below holds.
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wenshi;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(View view) {
        // While the header is being pulled down the wenshi header view is hidden, and it is shown
        // again once the layout returns to idle.
        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                if (newState == RefreshState.PullDownToRefresh) {
                    ViewVisibilityUtil.hide(mLayoutWenshiHeader);
                } else if (newState == RefreshState.None) {
                    ViewVisibilityUtil.show(mLayoutWenshiHeader);
                }
            }
        });
        // Load-more runs only on an explicit pull-up, not when the list reaches its end by itself.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        MyClassicsHeader header = new MyClassicsHeader(context);
        mSmartRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(context);
        footer.setBackgroundColor(Color.WHITE);
        mSmartRefreshLayout.setRefreshFooter(footer);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both before the requests makes showTeachers clear the list and call
                // finishRefresh; teachers are not requested here but from the CS item callbacks.
                isLoadingMore = false;
                page = 1;
                ((HomePresenter) presenter).loadHandledItems("133","8",false);
                ((HomePresenter) presenter).loadCsItems("135","4",false);
                ((HomePresenter) presenter).loadNotices();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if that page comes back empty or fails,
                // the callbacks move it back so the next pull asks for it again.
                isLoadingMore = true;
                page++;
                ((HomePresenter) presenter).loadTeachers(page, 30);
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WenshiAdapter(context);
        adapter.setListener(this);
        mRv.setAdapter(adapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The title bar fades in over the first 188dp of scrolling
                scrollOffset += dy;
                // Threshold in pixels; at a screen density of 3 it is 564.
                float alphaDistance = ScreenUtil.dpToPx(context, 188.0F);
                // Past the threshold, the title bar and the placeholder both take the opaque
                // resource colour.
                if (scrollOffset >= alphaDistance) {
                    mLayoutTitleBar.setBackgroundColor(getResources().getColor(R.color.common_titlebar_bg));
                    mViewPlaceholder.setBackgroundColor(getResources().getColor(R.color.common_titlebar_bg));
                } else {
                    // Float division, since alphaDistance is a float: with a threshold of 564 and
                    // an offset of 282 this gives 127.5, cast to 127, hex 7f, colour #7fe35c57.
                    float alpha = (255 * (scrollOffset / alphaDistance));
                    String offsetAlpha = "00";
                    // A negative offset keeps 00, fully transparent.
                    if (alpha >= 0) {
                        offsetAlpha = Integer.toHexString((int) alpha);
                        if (TextUtils.isEmpty(offsetAlpha)) {
                            offsetAlpha = "00";
                        } else if (offsetAlpha.length() == 1) {
                            offsetAlpha = "0" + offsetAlpha;
                        }
                    }
                    mLayoutTitleBar.setBackgroundColor(Color.parseColor("#" + offsetAlpha + "e35c57"));
                    mViewPlaceholder.setBackgroundColor(Color.parseColor("#" + offsetAlpha + "e35c57"));
                }

            }
        });

        // The dialog is dismissed only by the teacher callbacks, which run after the CS item
        // request returns.
        LoadingDialogUtil.show(context);
        ((HomePresenter) presenter).loadHandledItems("133","8",true);
        ((HomePresenter) presenter).loadCsItems("135","4",true);
        ((HomePresenter) presenter).loadNotices();
    }

    /**
     * Visits only the rows attached to the layout manager and pauses the pagers of banner and
     * dynamic holders; the mRv check skips the walk when the view is not bound.
     */
    private void pausePlayers() {
        if (mRv != null) {
            RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
            View itemView;
            RecyclerView.ViewHolder holder;
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                itemView = layoutManager.getChildAt(i);
                holder = mRv.getChildViewHolder(itemView);
                if (holder instanceof WenshiAdapter.BannerViewHolder) {
                    ((WenshiAdapter.BannerViewHolder) holder).viewPager.pause();
                }else if (holder instanceof WenshiAdapter.DynamicViewHolder) {
                    ((WenshiAdapter.DynamicViewHolder) holder).pager.pause();
                }
            }
        }
    }
    /**
     * Same walk as pausePlayers, resuming the pagers of attached banner and dynamic rows.
     */
    private void resumePlayers() {
        if (mRv != null) {
            RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
            View itemView;
            RecyclerView.ViewHolder holder;
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                itemView = layoutManager.getChildAt(i);
                holder = mRv.getChildViewHolder(itemView);
                if (holder instanceof WenshiAdapter.BannerViewHolder) {
                    ((WenshiAdapter.BannerViewHolder) holder).viewPager.resume();
                } else if (holder instanceof WenshiAdapter.DynamicViewHolder) {
                    ((WenshiAdapter.DynamicViewHolder) holder).pager.resume();
                }
            }
        }
    }
    /**
     * Same walk as pausePlayers, releasing the pagers of attached rows.
     */
    private void releasePlayers() {
        if (mRv != null) {
            RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
            View itemView;
            RecyclerView.ViewHolder holder;
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                itemView = layoutManager.getChildAt(i);
                holder = mRv.getChildViewHolder(itemView);
                if (holder instanceof WenshiAdapter.BannerViewHolder) {
                    ((WenshiAdapter.BannerViewHolder) holder).viewPager.release();
                } else if (holder instanceof WenshiAdapter.DynamicViewHolder) {
                    ((WenshiAdapter.DynamicViewHolder) holder).pager.release();
                }
            }
        }
    }

    /**
     * Protected so a subclass can supply its own presenter; it has to stay a HomePresenter because
     * the callbacks cast to it.
     */
    protected HomePresenter buildPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the mRv null check in releasePlayers covers a binding that
        // is already cleared.
        releasePlayers();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayers();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayers();
    }

    /**
     * Hide and show transactions do not trigger onPause or onResume, so the pagers are paused and
     * resumed here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            pausePlayers();
        } else {
            resumePlayers();
        }
    }

    /**
     * Adapter listener for a tapped teacher: opens the detail screen with the teacher id under the
     * extra key id.
     */
    @Override
    public void accept(TeacherBean teacher) {
        Intent i = new Intent(context, TeacherDetail2Activity.class);
        i.putExtra("id", teacher.getId());
        startActivity(i);
    }


    public void showContent(String content, String imgUrl) {

    }

    @Override
    public void showCsItems(List<BaseCSItem> csList) {
        // Whether the CS items arrive or fail, the next step requests the current teacher page at
        // 30 rows per page.
        if (adapter != null) {
            adapter.setDynamicItems(csList);
            adapter.notifyDataSetChanged();
        }
        ((HomePresenter) presenter).loadTeachers(page, 30);
    }

    @Override
    public void showCsError(int statusCode, String msg) {
        ToastUtil.show(context, msg);
        ((HomePresenter) presenter).loadTeachers(page, 30);
    }

    @Override
    public void showTeachers(List<TeacherBean> list) {
        LoadingDialogUtil.dismiss();
        finishLoading();
        // Example: a load-more on page 3 returns no rows, so page goes back to 2 and the list
        // keeps its rows; a refresh result on page 1 replaces the list instead. list must be
        // non-null.
        if (list.size() == 0 && page > 1) {
            page--;
        }
        if (!isLoadingMore) {
            teacherList.clear();
        }
        teacherList.addAll(list);
        if (adapter != null) {
            adapter.setTeachers(teacherList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTeachersError(int statusCode, String msg) {
        LoadingDialogUtil.dismiss();
        finishLoading();
        ToastUtil.show(context, msg);
        // The page never drops below 1; a failed load-more from page 2 returns it to 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showHandledItems(List<BaseCSItem> csItemList) {
        // Banners come from the handled-items request.
        adapter.setBanners(csItemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHandledError(int statusCode, String msg) {

    }

    @Override
    public void showNoticesError(int statusCode, String msg) {

    }

    @Override
    public void showNotices(List<WenshiNotice> list) {
        if (adapter != null) {
            adapter.setNotices(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void finishLoading() {
        // Stops the indicator that matches the last request source; on first load isLoadingMore is
        // false, so finishRefresh is called.
        if (isLoadingMore) {
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.iv_almanac, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // The cast requires the host activity to be MainActivity.
                CameraPermissions.requestCameraPermission((MainActivity) context);
                break;
            case R.id.iv_almanac:
                Intent i = new Intent(context, AlmanacActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }
}
