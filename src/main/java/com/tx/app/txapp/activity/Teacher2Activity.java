/*
 * Shows one teacher's profile as a ListView with two header rows: a banner, badge and honor block,
 * then an intro-versus-reviews tab strip. Below them, TeacherAdapter supplies the rows for
 * whichever tab is selected. initViews builds the headers and asks TeacherPresenter for the
 * detail. onTeacherDetailSuccess fills the headers and the adapter, and the first tap on the
 * review tab requests a page of comments, which arrives in onCommentListSuccess. A scroll
 * listener, installed once the first header has been measured, estimates the list's pixel offset
 * from per-row heights cached in itemInfos; it uses that offset to fade in the title bar
 * background and to pin a copy of the tab strip past a threshold, while each tab keeps its own
 * saved scroll position for tab switches.
 */
package com.tx.app.txapp.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.commonutilslib.ScreenUtil;
import com.tx.app.txapp.data.ViewUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.config.BaseShareConfig;
import com.dh.mysharelib.share.SHARE_TYPE;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.BannerAdapter;
import com.tx.app.txapp.adapter.TeacherAdapter;
import com.tx.app.txapp.bean.TeacherBean;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.bean.TeacherDetailBean;
import com.tx.app.txapp.mvp.TeacherContract;
import com.tx.app.txapp.mvp.TeacherPresenter;
import com.tx.app.txapp.utils.FontManager;
import com.tx.app.txapp.utils.PayManager;
import com.tx.app.txapp.view.MyViewGroupLimitRow;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class Teacher2Activity extends BaseShareActivity implements View.OnClickListener, TeacherContract.TeacherView {

    /**
     * The four float views below belong to the pinned tab strip in the activity layout; they
     * mirror the in-list strip held by tvIntroduce and its siblings, and onClick recolors both
     * copies together.
     */
    @BindView(R.id.tv_introduce_float)
    TextView mTvIntroduceFloat;
    @BindView(R.id.tv_comment_float)
    TextView mTvCommentFloat;
    @BindView(R.id.view_line_introduce_float)
    View mViewLineIntroduceFloat;
    @BindView(R.id.view_line_comment_float)
    View mViewLineCommentFloat;
    @BindView(R.id.listView)
    ListView mLv;
    @BindView(R.id.tv_pay)
    TextView mTvPay;

    private String[] tabTitles;
    private TeacherBean teacherBean;

    /**
     * Views of the tab strip inflated into the list as its second header row; they are assigned in
     * initViews, so they are null before it runs.
     */
    TextView tvIntroduce;
    TextView tvComment;
    View viewLineIntroduce;
    View viewLineComment;

    /**
     * Widgets looked up inside the first list header in initViews and filled in
     * onTeacherDetailSuccess.
     */
    MyViewGroupLimitRow limitRowGroup;
    RecyclerView recyclerHonor;
    ViewPager bannerPager;
    CirclePageIndicator bannerIndicator;
    /**
     * Pinned tab strip outside the list; the scroll listener makes it visible only while the
     * estimated scroll offset is at or past headerScrollThreshold.
     */
    @BindView(R.id.layout_teacher_detail_header2)
    View mLayoutFloatHeader;

    private TeacherDetailBean teacherDetail;
    private TeacherAdapter teacherAdapter;
    /**
     * True until the review tab is first opened; only that first opening sends the comment
     * request, and a failed non-paged request sets it back to true so the next tap retries.
     */
    private boolean isFirstLoad = true;
    /**
     * Comment page to request, starting at 1; stepped back after an empty or failed paged load so
     * the same page can be asked for again.
     */
    private int pageNum = 1;
    private boolean isLoadingMore;
    /**
     * Rows for the review tab, given to the adapter in initViews; onCommentListSuccess replaces or
     * extends its contents.
     */
    private List<TeacherCommentBean> commentList = new ArrayList<>();
    /**
     * Scroll offset in pixels at which the pinned tab strip appears: the first header's measured
     * height plus 10dp. It is set once in the global layout callback and is 0 before then.
     */
    private int headerScrollThreshold;

    @Override
    protected BasePresenter createPresenter() {
        return createTeacherPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher2;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        tabTitles = new String[]{"简介", "评价"};
        // The profile comes in as a serializable extra; initViews, the share action and the
        // comment request all dereference it, so it must be present.
        teacherBean = (TeacherBean) getIntent().getSerializableExtra("teacherBean");
        super.initialize(savedInstanceState);
    }

    @Override
    public void initHeaderStyle() {
        // Start with the opaque header color; the scroll listener later swaps in a faded or
        // transparent variant as the list moves.
        int defaultColor = getResources().getColor(R.color.c_e8e5e0);
        mLayoutHeader.setBackgroundColor(defaultColor);
        mViewStatusBarPlace.setBackgroundColor(defaultColor);
    }

    /**
     * Last seen height and top of each list position, keyed by adapter position including headers.
     * A tab switch keeps only positions 0 and 1, the two header rows both tabs share, since the
     * rows below differ per tab.
     */
    private SparseArray<ScrollItemInfo> itemInfos = new SparseArray<>();
    /**
     * First visible position from the latest onScroll call; getListScrollOffset sums cached
     * heights up to it.
     */
    private int firstVisibleIndex;
    /**
     * Per-tab saved position (first visible index and that row's top), captured when scrolling
     * goes idle and reapplied with setSelectionFromTop when the tab is selected again.
     */
    private int introduceScrollTop;
    private int commentScrollTop;
    private int introduceFirstVisible;
    private int commentFirstVisible;
    /**
     * Per-tab flags for whether the pinned strip was showing when that tab last scrolled; onClick
     * uses them to choose how to place the list on a tab switch.
     */
    private boolean introduceFloatShown;
    private int introduceScrollY;
    private boolean commentFloatShown;
    private int commentScrollY;

    @Override
    public void initViews() {
        ViewVisibilityUtil.gone(mViewHeaderLine);
        mTvTitle.setText(teacherBean.getName() + "老师");
        // Inflated without a parent; it becomes header row 0 of the list.
        View headerView = getLayoutInflater().inflate(R.layout.layout_teacher_detail_header, null);
        // The header's height is known only after layout, so the threshold and the scroll listener
        // are set up in this callback rather than directly in initViews.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregister at once so this setup runs a single time; otherwise every later
                // layout pass would install another scroll listener.
                headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 600px header with 10dp equal to 30px gives a threshold of 630px.
                headerScrollThreshold = headerView.getMeasuredHeight() + ScreenUtil.dp2px(Teacher2Activity.this, 10.0F);
                final int statusBarHeight = ViewUtils.getStatusBarHeight(Teacher2Activity.this);
                mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Save the position only when scrolling stops, into the fields of the tab
                        // now showing; a child top of 0 is used when the list has no children.
                        if (scrollState == SCROLL_STATE_IDLE && teacherAdapter != null) {
                            int currentPageIndex = teacherAdapter.getSelectedTab();
                            if (currentPageIndex == 0) {
                                introduceFirstVisible = mLv.getFirstVisiblePosition();
                                View child = mLv.getChildAt(0);
                                introduceScrollTop = child != null ? child.getTop() : 0;
                            } else if (currentPageIndex == 1) {
                                commentFirstVisible = mLv.getFirstVisiblePosition();
                                View child = mLv.getChildAt(0);
                                commentScrollTop = child != null ? child.getTop() : 0;
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount
                            , int totalItemCount) {
                        firstVisibleIndex = firstVisibleItem;

                        // Cache the first visible row's current height and top under its position,
                        // so that later offsets can count it once it has scrolled above the
                        // screen.
                        View child = view.getChildAt(0);
                        if (child != null) {
                                ScrollItemInfo itemInfo = itemInfos.get(firstVisibleItem);
                                if (itemInfo == null) {
                                    itemInfo = new ScrollItemInfo();
                                }
                                itemInfo.height = child.getHeight();
                                itemInfo.top = child.getTop();
                                itemInfos.put(firstVisibleItem, itemInfo);
                                // Estimated scroll distance plus the status bar height, compared
                                // against the threshold in three bands below.
                                int scrollY = getListScrollOffset() + statusBarHeight;
                                // At or past the threshold: pin the tab strip, record the state
                                // for the current tab and make the title bar fully opaque.
                                if (scrollY >= headerScrollThreshold) {
                                    //显示悬停
                                    ViewVisibilityUtil.visible(mLayoutFloatHeader);
                                    if (teacherAdapter != null) {
                                        int currentPageIndex = teacherAdapter.getSelectedTab();
                                        if (currentPageIndex == 0) {
                                            introduceFloatShown = true;
                                            introduceScrollY = scrollY;
                                        } else if (currentPageIndex == 1) {
                                            commentFloatShown = true;
                                            commentScrollY = scrollY;
                                        }
                                    }
                                    int defaultColor = getResources().getColor(R.color.c_e8e5e0);
                                    mLayoutHeader.setBackgroundColor(defaultColor);
                                    mViewStatusBarPlace.setBackgroundColor(defaultColor);
                                } else if ((headerScrollThreshold - scrollY) > 0 && (headerScrollThreshold - scrollY) <= 200) {
                                    ViewVisibilityUtil.gone(mLayoutFloatHeader);
                                    if (teacherAdapter != null) {
                                        int currentPageIndex = teacherAdapter.getSelectedTab();
                                        if (currentPageIndex == 0) {
                                            introduceFloatShown = false;
                                            introduceScrollY = scrollY;
                                        } else if (currentPageIndex == 1) {
                                            commentFloatShown = false;
                                            commentScrollY = scrollY;
                                        }
                                    }
                                    // Example: threshold 630 and scrollY 530 give offset 100,
                                    // alpha 0.5, alphaInt 127, hex "7f" and color #7fe8e5e0. A gap
                                    // of 199 gives alphaInt 1, padded to "01" so the ARGB string
                                    // keeps eight hex digits.
                                    float offset = (headerScrollThreshold - scrollY);
                                    float alpha = 1 - offset / 200f;
                                    int alphaInt = (int) (alpha * 255);
                                    String alphaStr = Integer.toHexString(alphaInt);
                                    if (TextUtils.isEmpty(alphaStr)) {
                                        alphaStr = "00";
                                    } else if (alphaStr.length() == 1) {
                                        alphaStr = "0" + alphaStr;
                                    }
                                    String colorStr = "#" + alphaStr;
                                    colorStr += "e8e5e0";
                                    int groundColor = Color.parseColor(colorStr);
                                    mLayoutHeader.setBackgroundColor(groundColor);
                                    mViewStatusBarPlace.setBackgroundColor(groundColor);
                                } else {
                                    ViewVisibilityUtil.gone(mLayoutFloatHeader);
                                    if (teacherAdapter != null) {
                                        int currentPageIndex = teacherAdapter.getSelectedTab();
                                        if (currentPageIndex == 0) {
                                            introduceFloatShown = false;
                                            introduceScrollY = scrollY;
                                        } else if (currentPageIndex == 1) {
                                            commentFloatShown = false;
                                            commentScrollY = scrollY;
                                        }
                                    }
                                    int groundColor = Color.parseColor("#00e8e5e0");
                                    mLayoutHeader.setBackgroundColor(groundColor);
                                    mViewStatusBarPlace.setBackgroundColor(groundColor);
                                }
                        }
                    }
                });
            }
        });
        bannerPager = (ViewPager) headerView.findViewById(R.id.viewPager_banner);
        bannerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.circlePageIndicator);
        recyclerHonor = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        limitRowGroup = (MyViewGroupLimitRow) headerView.findViewById(R.id.viewGroup_limitRow);

        // Header order matters: this view becomes position 0 and the tab strip position 1, which
        // the tab switch relies on when it keeps only itemInfos entries 0 and 1.
        mLv.addHeaderView(headerView);

        View introduceCommentTab = getLayoutInflater().inflate(R.layout.layout_teacher_detail_header2, null);
        tvIntroduce = (TextView) introduceCommentTab.findViewById(R.id.tv_introduce);
        tvComment = (TextView) introduceCommentTab.findViewById(R.id.tv_comment);
        viewLineIntroduce = introduceCommentTab.findViewById(R.id.view_line_introduce);
        viewLineComment = introduceCommentTab.findViewById(R.id.view_line_comment);
        Typeface iconFont = FontManager.getInstance().getTypeface(this);
        tvIntroduce.setTypeface(iconFont);
        tvComment.setTypeface(iconFont);

        tvIntroduce.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // The in-list and pinned tab labels share this click handler, which treats each pair
        // alike.
        mTvIntroduceFloat.setOnClickListener(this);
        mTvCommentFloat.setOnClickListener(this);
        mLv.addHeaderView(introduceCommentTab);

        mTvPay.setOnClickListener(this);

        teacherAdapter = new TeacherAdapter(this);
        // Start on the intro tab with content shown, backed by the same commentList that the
        // comment callbacks fill later.
        teacherAdapter.setSelectedTab(0);
        teacherAdapter.setShowContent(true);
        teacherAdapter.setCommentList(commentList);
        mLv.setAdapter(teacherAdapter);

        // Nested scrolling is turned off for the honor list, which sits inside a ListView header
        // row.
        recyclerHonor.setNestedScrollingEnabled(false);
        recyclerHonor.setLayoutManager(new LinearLayoutManager(this));

        ((TeacherPresenter) mPresenter).loadTeacherDetail(teacherBean.getId());
    }

    // Sums the recorded heights of the rows above the first visible one, minus that row's top offset
    private int getListScrollOffset() {
        // Example: cached heights 600 and 120 at positions 0 and 1, with position 2 first visible
        // at top -40, give 600 + 120 + 40 = 760. Uncached positions count as 0.
        int h = 0;
        for (int i = 0; i < firstVisibleIndex; ++i) {
            ScrollItemInfo itemInfo = itemInfos.get(i);
            if (itemInfo != null) {
                h += itemInfo.height;
            }
        }

        ScrollItemInfo firstVisibleItemInfo = itemInfos.get(firstVisibleIndex);

        // A blank ScrollItemInfo supplies top 0 when the first visible position was never cached.
        ScrollItemInfo firstVisibleItemInfoTemp = new ScrollItemInfo();
        if (firstVisibleItemInfo == null) {
            firstVisibleItemInfo = firstVisibleItemInfoTemp;
        }
        return h - firstVisibleItemInfo.top;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_right:
                // The share runs only when a share manager exists, sending a link whose image is
                // the teacher's picture.
                if (mShareManager != null) {
                    BaseShareConfig config = new BaseShareConfig();
                    config.setAppName(getString(R.string.app_name));
                    config.setShare_type(SHARE_TYPE.LINK);
                    config.setShareTitle("天象");
                    config.setShareSubtitle("天象App");
                    config.setShareUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.tx.app.txapp");
                    config.setShareImageUrl(teacherBean.getPic());
                    mShareManager.setShareConfig(config);
                    mShareManager.share();
                }
                break;
            case R.id.tv_introduce:
            case R.id.tv_introduce_float:
                // Recolor both tab strip copies so that intro is marked as selected.
                tvIntroduce.setTextColor(getResources().getColor(R.color.c_dd4900));
                tvComment.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                viewLineIntroduce.setBackgroundColor(getResources().getColor(R.color.c_dd4900));
                viewLineComment.setBackgroundColor(getResources().getColor(R.color.c_global_textcolor));

                mTvIntroduceFloat.setTextColor(getResources().getColor(R.color.c_dd4900));
                mTvCommentFloat.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mViewLineIntroduceFloat.setBackgroundColor(getResources().getColor(R.color.c_dd4900));
                mViewLineCommentFloat.setBackgroundColor(getResources().getColor(R.color.c_global_textcolor));


                // Keep only the cached sizes of the two shared header rows; the rows below belong
                // to the other tab and would distort the offset sum.
                ScrollItemInfo introduceItem = itemInfos.get(0);
                ScrollItemInfo commentItem = itemInfos.get(1);
                itemInfos.clear();
                if (introduceItem != null) {
                    itemInfos.put(0, introduceItem);
                }
                if (commentItem != null) {
                    itemInfos.put(1, commentItem);
                }

                if (teacherAdapter != null) {
                    teacherAdapter.setSelectedTab(0);
                    teacherAdapter.notifyDataSetChanged();
                }

                // Restore the intro tab's saved position, except when only the review tab had the
                // pinned strip showing. In that case, place header row 0 off screen by its own
                // height (threshold minus 10dp), so the tab strip sits at the top.
                if (introduceFloatShown && commentFloatShown) {
                    mLv.setSelectionFromTop(introduceFirstVisible, introduceScrollTop);
                } else if (commentFloatShown) {
                    mLv.setSelectionFromTop(0, -headerScrollThreshold + ScreenUtil.dp2px(this, 10.0F));
                } else {
                    mLv.setSelectionFromTop(introduceFirstVisible, introduceScrollTop);
                }
                break;
            case R.id.tv_comment:
            case R.id.tv_comment_float:
                tvIntroduce.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                tvComment.setTextColor(getResources().getColor(R.color.c_dd4900));
                viewLineIntroduce.setBackgroundColor(getResources().getColor(R.color.c_global_textcolor));
                viewLineComment.setBackgroundColor(getResources().getColor(R.color.c_dd4900));

                mTvIntroduceFloat.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mTvCommentFloat.setTextColor(getResources().getColor(R.color.c_dd4900));
                mViewLineIntroduceFloat.setBackgroundColor(getResources().getColor(R.color.c_global_textcolor));
                mViewLineCommentFloat.setBackgroundColor(getResources().getColor(R.color.c_dd4900));

                ScrollItemInfo introduceItem2 = itemInfos.get(0);
                ScrollItemInfo commentItem2 = itemInfos.get(1);
                itemInfos.clear();
                if (introduceItem2 != null) {
                    itemInfos.put(0, introduceItem2);
                }
                if (commentItem2 != null) {
                    itemInfos.put(1, commentItem2);
                }
                // The first visit fetches comment page pageNum, 30 per page, behind a loading
                // dialog; later visits only switch the adapter to the review rows already loaded.
                if (isFirstLoad) {
                    isFirstLoad = false;
                    if (teacherAdapter != null) {
                        teacherAdapter.setSelectedTab(1);
                        teacherAdapter.notifyDataSetChanged();
                    }
                    LoadingDialogUtil.show(this);
                    ((TeacherPresenter) mPresenter).loadCommentList(teacherBean.getId(), pageNum, 30);
                } else {
                    if (teacherAdapter != null) {
                        teacherAdapter.setSelectedTab(1);
                        teacherAdapter.notifyDataSetChanged();
                    }
                }

                // Same as the intro case: restore the review tab's saved position unless only the
                // intro tab had the pinned strip showing.
                if (introduceFloatShown && commentFloatShown) {
                    mLv.setSelectionFromTop(commentFirstVisible, commentScrollTop);
                } else if (introduceFloatShown) {
                    mLv.setSelectionFromTop(0, -headerScrollThreshold + ScreenUtil.dp2px(this, 10.0F));
                } else {
                    mLv.setSelectionFromTop(commentFirstVisible, commentScrollTop);
                }
                break;
            case R.id.tv_pay:
                // Acts only once the teacher detail has loaded.
                if (teacherDetail != null) {
                    new PayManager();
                }
                break;
        }
    }

    /**
     * createPresenter returns this result, and the casts of mPresenter to TeacherPresenter
     * elsewhere depend on it being that type.
     */
    protected TeacherPresenter createTeacherPresenter() {
        return new TeacherPresenter();
    }

    @Override
    public void onTeacherDetailSuccess(TeacherDetailBean detail) {
        LoadingDialogUtil.dismiss();
        teacherDetail = detail;
        BannerAdapter bannerAdapter = new BannerAdapter(this, detail.getBanner());
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);
        // Page dots appear only when there is more than one banner.
        if (detail.getBanner().size() > 1) {
            ViewVisibilityUtil.visible(bannerIndicator);
        } else {
            ViewVisibilityUtil.gone(bannerIndicator);
        }
        mTvTitle.setText(detail.getName() + "老师");
        // Cleared first so that a repeated detail load rebuilds the badges rather than duplicating
        // them; three badges follow, each from the same item layout.
        limitRowGroup.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        // The first badge shows only the teacher's name, with the field text and skill block
        // hidden and the background removed.
        View skillView = inflater.inflate(R.layout.item_skill, null);
        TextView tvName = (TextView) skillView.findViewById(R.id.tv_name);
        TextView tvField = (TextView) skillView.findViewById(R.id.tv_field);
        View layoutSkill = skillView.findViewById(R.id.layout_skill);
        skillView.setBackground(null);
        ViewVisibilityUtil.gone(tvField, layoutSkill);
        ViewVisibilityUtil.visible(tvName);
        tvName.setTypeface(FontManager.getInstance().getTypeface(this));
        tvName.setText(detail.getName() + "老师");
        limitRowGroup.addView(skillView);
        // 平台认证
        View skillView2 = inflater.inflate(R.layout.item_skill, null);
        TextView tvName2 = (TextView) skillView2.findViewById(R.id.tv_name);
        TextView tvField2 = (TextView) skillView2.findViewById(R.id.tv_field);
        View layoutSkill2 = skillView2.findViewById(R.id.layout_skill);
        // The second and third badges hide the name and show a fixed label in the field view
        // instead.
        ViewVisibilityUtil.gone(tvName2);
        ViewVisibilityUtil.visible(tvField2, layoutSkill2);
        tvField2.setText("平台认证");
        limitRowGroup.addView(skillView2);
        // 交易担保
        View skillView3 = inflater.inflate(R.layout.item_skill, null);
        TextView tvName3 = (TextView) skillView3.findViewById(R.id.tv_name);
        TextView tvField3 = (TextView) skillView3.findViewById(R.id.tv_field);
        View layoutSkill3 = skillView3.findViewById(R.id.layout_skill);
        ViewVisibilityUtil.gone(tvName3);
        ViewVisibilityUtil.visible(tvField3, layoutSkill3);
        tvField3.setText("交易担保");
        limitRowGroup.addView(skillView3);
        ViewVisibilityUtil.visible(recyclerHonor);
        // Each honor string is bound into one item_honor row.
        CommonAdapter<String> honorAdapter = new CommonAdapter<String>(Teacher2Activity.this
                , R.layout.item_honor, detail.getHonor()) {
            @Override
            protected void convert(CommonViewHolder holder, String honor, int position) {
                TextView tvHonor = (TextView) holder.getView(R.id.tv_honor);
                tvHonor.setText(honor);
            }
        };
        recyclerHonor.setAdapter(honorAdapter);
        if (teacherAdapter != null) {
            // The adapter receives the detail and redraws its rows.
            teacherAdapter.setTeacherDetail(detail);
            teacherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTeacherDetailFailure(int statusCode, String msg) {
        // Failure only dismisses the dialog and shows the given message; the headers stay
        // unfilled.
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void onCommentListSuccess(List<TeacherCommentBean> teacherCommentList) {

        LoadingDialogUtil.dismiss();

        // Recreates the list and reattaches it to the adapter if it was ever nulled.
        if (commentList == null) {
            commentList = new ArrayList<>();
            if (teacherAdapter != null) {
                teacherAdapter.setCommentList(commentList);
            }
        }
        // A non-paged load replaces the rows, and a paged load appends them; an empty page shows a
        // no-more-data toast and steps pageNum back, never below 1.
        if (!isLoadingMore) {
            commentList.clear();
        } else {
            if (teacherCommentList.size() == 0) {
                ToastUtil.show(this, "没有更多数据了");
            }
            if (teacherCommentList.size() == 0 && pageNum > 1) {
                pageNum--;
            }
        }
        commentList.addAll(teacherCommentList);
        // Switch the adapter to the review rows and redraw.
        if (teacherAdapter != null) {
            teacherAdapter.setSelectedTab(1);
            teacherAdapter.setShowContent(true);
            teacherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentListFailure(int statusCode, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
        // Example: a failed paged request for page 3 resets pageNum to 2, while a failed first
        // load sets isFirstLoad again so the next review tab tap repeats the request.
        if (isLoadingMore && pageNum > 1) {
            pageNum--;
        }
        if (!isLoadingMore) {
            isFirstLoad = true;
        }
    }

    /**
     * Cached size of one list row: its height and its top relative to the list, both 0 until set.
     */
    private class ScrollItemInfo {
        int height = 0;
        int top = 0;
    }
}
