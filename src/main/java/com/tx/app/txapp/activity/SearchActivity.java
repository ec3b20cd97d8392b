/*
 * Runs a teacher search screen that either shows hot teachers and hot answers or shows a paged,
 * filterable teacher list fetched through HotListPresenter. initData reads the launch mode and
 * category from the intent. initView wires the adapters, the refresh layout and the dropdown
 * popup, then asks the presenter for data. Category names arrive in showServerNames, which
 * preselects the entry matching serverId and, in the list modes, triggers the first loadTeachers
 * call. Every search, filter change, refresh or returned result sets page and loadMore before
 * calling loadTeachers, and showTeachers and showTeachersError read those same fields to merge
 * rows and stop the right refresh indicator.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.KeyboardUtil;
import com.dh.commonutilslib.NumberUtils;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.commonutilslib.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.SearchCategoryAdapter;
import com.tx.app.txapp.adapter.SelectableAdapter;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.HotAnswerBean;
import com.tx.app.txapp.bean.HotTeacherBean;
import com.tx.app.txapp.bean.ServerNameBean;
import com.tx.app.txapp.bean.TeacherBean;
import com.tx.app.txapp.listener.ViewProvider;
import com.tx.app.txapp.presenter.HotListContract;
import com.tx.app.txapp.presenter.HotListPresenter;
import com.tx.app.txapp.data.UrlRouter;
import com.tx.app.txapp.data.OrderDataUtils;
import com.tx.app.txapp.data.ViewUtils;
import com.tx.app.txapp.view.FilterPopup;
import com.tx.app.txapp.view.MyViewGroupLimitRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HotListContract.View2 so the presenter can push hot lists, category names and teacher
 * pages back into this screen.
 */
public class SearchActivity extends BaseMVPActivity implements HotListContract.View2 {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_match)
    TextView mTvMatch;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.recyclerView_hot_teacher)
    RecyclerView mRvHotTeacher;
    @BindView(R.id.recyclerView_hot_answer)
    RecyclerView mRvHotAnswer;
    @BindView(R.id.layout_search_input)
    View mLayoutInput;
    @BindView(R.id.layout_hot)
    View mLayoutHot;
    @BindView(R.id.layout_hot_answer_title)
    View mLayoutHotAnTitle;
    @BindView(R.id.layout_content)
    View mLayoutContent;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_sort)
    TextView mTvSort;

    private CommonAdapter<HotTeacherBean> hotTeacherAdapter;
    /**
     * The adapters are built over these same list instances, and their convert and click code
     * index into them by position, so results are cleared and refilled in place rather than
     * reassigned.
     */
    private List<HotTeacherBean> hotTeachers = new ArrayList<>();
    private List<HotAnswerBean> hotAnswers = new ArrayList<>();
    private List<TeacherBean> teachers = new ArrayList<>();
    private FilterPopup dropdownPopup;
    private View popupListView;
    private CommonAdapter<HotAnswerBean> hotAnswerAdapter;
    private View categoryItemView;
    private SearchCategoryAdapter categoryAdapter;
    private SearchCategoryAdapter sortAdapter;
    private CommonAdapter<TeacherBean> teacherAdapter;
    /**
     * Id of the teacher already chosen when from is 3; the row with this id gets the selected
     * icon.
     */
    private int teacherId;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which is protected, so a subclass can supply a different
        // presenter; the casts to HotListPresenter below rely on its type.
        return newPresenter();
    }

    /**
     * Launch mode from the "from" extra, default 0. Values 1, 2 and 3 open straight into the
     * teacher list, and any other value shows the hot lists first. Only 0 uses the global search
     * path in loadTeachers, and 3 turns row taps into a returned selection.
     */
    private int from;
    /**
     * -1 is the id given to the prepended "all categories" entry in showServerNames, so the
     * default matches that entry.
     */
    private int serverId = -1;
    private String serviceTitle = "";
    /**
     * gender and sortType use -1 as their unset value; the match result and the default sort
     * choice both reset to it.
     */
    private int gender = -1;
    private String tag = "";
    private int sortType = -1;
    /**
     * Stays null until submitSearch runs, and a match result sets it back to null.
     */
    private String keyword;
    /**
     * Page numbers start at 1. loadMore is true only for a load-more request, and it tells
     * showTeachers to append and finishRefresh which indicator to stop.
     */
    private int page = 1;
    private boolean loadMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        from = getIntent().getIntExtra("from", 0);
        String sid = getIntent().getStringExtra("sid");
        // Integer.valueOf throws on a null or non-numeric extra, so the catch falls back to -1.
        // For example, "12" becomes 12 and a missing sid becomes -1.
        try {
            serverId = Integer.valueOf(sid);
        } catch (Exception e) {
            serverId = -1;
        }
        // These two extras are read only in pick mode. serviceTitle becomes null if the caller
        // omits it.
        if (from == 3) {
            teacherId = getIntent().getIntExtra("teacherId", 0);
            serviceTitle = getIntent().getStringExtra("serviceTitle");
        }
    }

    @Override
    public void initView() {
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts from page 1 and replaces the list, and it keeps the current
                // keyword and filters.
                page = 1;
                loadMore = false;
                loadTeachers();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. showTeachers and showTeachersError step
                // it back if the page comes back empty or fails.
                page++;
                loadMore = true;
                loadTeachers();
            }
        });
        mRvHotTeacher.setNestedScrollingEnabled(false);
        mRvHotAnswer.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // 嵌套recyclerView，添加设这个
        mRvHotAnswer.setNestedScrollingEnabled(false);
        mRvHotTeacher.setNestedScrollingEnabled(false);
        mRvHotAnswer.setLayoutManager(new LinearLayoutManager(this));
        // Four hot teachers per row, with spacing added by the decoration.
        mRvHotTeacher.setLayoutManager(new GridLayoutManager(this, 4));
        mRvHotTeacher.addItemDecoration(new SpaceItemDecoration(0,
                ScreenUtil.dpToPx(this, 15), 0, 0, ScreenUtil.dpToPx(this, 10), 0));
        hotTeacherAdapter = new CommonAdapter<HotTeacherBean>(this, R.layout.item_hot_teacher, hotTeachers) {
            @Override
            protected void convert(CommonViewHolder holder, HotTeacherBean item, int position) {
                (((TextView) (holder.getView(R.id.tv_name)))).setText(hotTeachers.get(position).getName());
            }
        };
        hotTeacherAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BaseCSItem csItem = new BaseCSItem();
                csItem.setTitle(hotTeachers.get(position).getName());
                csItem.setUrl(hotTeachers.get(position).getUrl());
                // Hot teacher taps are routed as a scheme URL with the teacher name as the title.
                UrlRouter.routeSchemeUrl(SearchActivity.this, csItem);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvHotTeacher.setAdapter(hotTeacherAdapter);
        hotAnswerAdapter = new CommonAdapter<HotAnswerBean>(this, R.layout.item_hot_answer, hotAnswers) {
            @Override
            protected void convert(CommonViewHolder holder, HotAnswerBean item, int position) {
                TextView tv = holder.getView(R.id.tv_name);
                tv.setText(hotAnswers.get(position).getTitle());
            }
        };
        mRvHotAnswer.setAdapter(hotAnswerAdapter);
        hotAnswerAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HotAnswerBean answerBean = hotAnswers.get(position);
                BaseCSItem csItem = new BaseCSItem();
                csItem.setTitle(answerBean.getTitle());
                csItem.setUrl(answerBean.getUrl());
                UrlRouter.routeSchemeUrl(mContext, csItem);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
        dropdownPopup = new FilterPopup(new FilterPopup.OnFilterSelectedListener() {
            @Override
            public void onSelected(ServerNameBean item, String type) {
                // A category choice turns the item's string id into the serverId filter. Its title
                // is kept for the row label and the pick-mode result.
                if ("category".equals(type)) {
                    serverId = Integer.valueOf(item.getId());
                    serviceTitle = item.getTitle();
                } else if ("sort".equals(type)) {
                    // The sort titles map to codes: default gives -1, price low to high gives 1,
                    // price high to low gives 2, top rated gives 3 and most popular gives 4. An
                    // unmatched title leaves sortType unchanged.
                    if ("默认排序".equals(item.getTitle())) {
                        sortType = -1;
                    } else if ("价格从低到高".equals(item.getTitle())) {
                        sortType = 1;
                    } else if ("价格从高到低".equals(item.getTitle())) {
                        sortType = 2;
                    } else if ("评分最高".equals(item.getTitle())) {
                        sortType = 3;
                    } else if ("人气优先".equals(item.getTitle())) {
                        sortType = 4;
                    }
                }
                // Any dropdown choice restarts from page 1 and replaces the current rows.
                loadMore = false;
                page = 1;
                loadTeachers();
            }

            @Override
            public void onViewCreated(SelectableAdapter adapter, View anchor) {

            }
        });
        dropdownPopup.setSingleChoice(true);
        dropdownPopup.setNameKey("name");
        dropdownPopup.setCodeKey("code");
        LayoutInflater inflater = getLayoutInflater();
        sortAdapter = new SearchCategoryAdapter(this);
        // Sort options come from a string array resource, so they exist even if the category
        // request fails.
        List<ServerNameBean> sortItems = OrderDataUtils.toServerNameBeans(
                getResources().getStringArray(R.array.array_sort));
        sortAdapter.setList(sortItems);
        // These inflated views are shared by both the category and sort dropdowns in onClick.
        popupListView = inflater.inflate(R.layout.pup_selectlist, null);
        categoryItemView = inflater.inflate(R.layout.item_search_category, null);
        teacherAdapter = new CommonAdapter<TeacherBean>(this, R.layout.item_search_teacher, teachers) {
            @Override
            protected void convert(CommonViewHolder holder, TeacherBean item, int position) {
                TextView tvServiceTitle = holder.getView(R.id.tv_service_title);
                ImageView ivSelected = holder.getView(R.id.iv_selected);
                // In pick mode each row shows the service title and a selected or unselected icon,
                // chosen by comparing the row id with teacherId. Both branches set the views
                // because holders are recycled.
                if (from == 3) {
                    ViewVisibilityUtil.visible(tvServiceTitle, ivSelected);
                    tvServiceTitle.setText(serviceTitle);
                    if (item.getId() == teacherId) {
                        ivSelected.setImageResource(R.mipmap.user_select);
                    } else {
                        ivSelected.setImageResource(R.mipmap.user_unselect);
                    }
                } else {
                    ViewVisibilityUtil.gone(tvServiceTitle, ivSelected);
                }
                holder.setText(R.id.tv_teacher_name, item.getName());
                ImageView iv_teacher_avatar = holder.getView(R.id.iv_teacher_avatar);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView teacherServiceDesc = holder.getView(R.id.tv_teacher_service_desc);
                TextView tvAnswer = holder.getView(R.id.tv_answer);
                TextView tvReview = holder.getView(R.id.tv_review);
                TextView tvFans = holder.getView(R.id.tv_fans);

                ImageLoadUtil.load(mContext, item.getPic(),
                        iv_teacher_avatar);
                TextView orignPrice = holder.getView(R.id.tv_origin_price);
                // Strikes through the market price shown beside the current price.
                orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setText(NumberUtils.formatPrice(item.getPrice()));
                orignPrice.setText("￥" + NumberUtils.formatPrice(item.getMarket_price()));
                teacherServiceDesc.setText(item.getService_desc());

                tvAnswer.setText("解答" + item.getViews());
                tvReview.setText("评价" + item.getReview_count());
                tvFans.setText("粉丝" + item.getFans());

                View view = holder.getView(R.id.view);
                // Only the first row shows this view. The else branch is needed so a recycled
                // holder that was once at position 0 hides it again.
                if (position == 0) {
                    ViewVisibilityUtil.visible(view);
                } else {
                    ViewVisibilityUtil.gone(view);
                }

                // show at most three tags
                List<String> tags = item.getFields_list();
                // For example, five tags give tagsSize 3 and two tags keep 2. fillLimitRow gets
                // the full list plus this count.
                int tagsSize = tags.size();
                tagsSize = tagsSize > 3 ? 3 : tagsSize;
                ViewUtils.fillLimitRow(tags, tagsSize, (MyViewGroupLimitRow) holder.getView(R.id.viewGroup_limitRow), new ViewProvider() {
                    @Override
                    public View createView(String name) {
                        // Each tag is a new TextView, 18dp high with 5dp side padding and 11sp
                        // text, created for every bind.
                        TextView tagView = new TextView(mContext);
                        tagView.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ScreenUtil.dpToPx(mContext, 18)));
                        tagView.setBackgroundResource(R.drawable.shape_teacher_item);
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setPadding(ScreenUtil.dpToPx(mContext, 5), 0,
                                ScreenUtil.dpToPx(mContext, 5), 0);
                        tagView.setText(name);

                        tagView.setTextColor(mContext.getResources()
                                .getColor(R.color.common_titlebar_bg));
                        tagView.setTextSize(11);
                        return tagView;
                    }
                });
            }
        };
        teacherAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Pick mode returns RESULT_OK with the tapped teacher's id, name, views, picture
                // and description, plus the current serverId and serviceTitle, then closes. Other
                // modes open the teacher's page by id.
                if (from == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("teacherId", teachers.get(position).getId());
                    intent.putExtra("sid", serverId);
                    intent.putExtra("serviceTitle", serviceTitle);
                    intent.putExtra("teacherName", teachers.get(position).getName());
                    intent.putExtra("views", teachers.get(position).getViews());
                    intent.putExtra("pic", teachers.get(position).getPic());
                    intent.putExtra("serverDesc", teachers.get(position).getService_desc());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(SearchActivity.this, TeacherMainActivity.class);
                    intent.putExtra("id", teachers.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRv.setAdapter(teacherAdapter);

        // List modes hide the hot section, show the loading dialog and request categories only.
        // The first teacher page is requested from showServerNames or showServerNamesError. Other
        // modes load both hot lists and categories, and no teacher request happens until a search.
        if (from == 1 || from == 2 || from == 3) {
            if (from == 2) {
                ViewVisibilityUtil.visible(mTvMatch);
            } else {
                ViewVisibilityUtil.gone(mTvMatch);
            }
            if (from == 3) {
                // Pick mode swaps the search input and button for the title view.
                ViewVisibilityUtil.visible(mTvTitle);
                ViewVisibilityUtil.gone(mLayoutInput, mTvSearch);
            } else {
                ViewVisibilityUtil.gone(mTvTitle);
                ViewVisibilityUtil.visible(mLayoutInput, mTvSearch);
            }
            ViewVisibilityUtil.visible(mLayoutContent, mSmartRefreshLayout);
            ViewVisibilityUtil.gone(mLayoutHot);
            LoadingDialogUtil.show(mContext);
            ((HotListPresenter) presenter).loadServerNames();
        } else {
            ((HotListPresenter) presenter).loadHotTeachers();
            ((HotListPresenter) presenter).loadHotAnswers();
            ((HotListPresenter) presenter).loadServerNames();
        }
    }

    protected HotListPresenter newPresenter() {
        return new HotListPresenter();
    }


    @Override
    public void showHotTeachers(List<HotTeacherBean> res) {
        // The adapter null check covers a result arriving before initView has built the adapter.
        hotTeachers.clear();
        hotTeachers.addAll(res);
        if (hotTeacherAdapter != null) {
            hotTeacherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showHotTeachersError(int code, String msg) {

    }

    @Override
    public void showHotAnswers(List<HotAnswerBean> res) {
        // An empty result hides the whole hot answer section and leaves the old list contents
        // untouched.
        if (res.size() == 0) {
            ViewVisibilityUtil.gone(mLayoutHotAnTitle, mRvHotAnswer);
        } else {
            ViewVisibilityUtil.visible(mLayoutHotAnTitle, mRvHotAnswer);
            hotAnswers.clear();
            hotAnswers.addAll(res);
            if (hotAnswerAdapter != null) {
                hotAnswerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showHotAnswersError(int code, String msg) {
        // On failure the hot answer title and list are hidden, the same as for an empty result.
        ViewVisibilityUtil.gone(mLayoutHotAnTitle, mRvHotAnswer);
    }

    @Override
    public void showTeachers(List<TeacherBean> res) {
        // Both the loading dialog and whichever refresh indicator is active are closed before the
        // rows are merged.
        LoadingDialogUtil.dismiss();
        finishRefresh();
        // Refreshes, new searches and filter changes replace the rows, while load more appends to
        // them.
        if (!loadMore) {
            teachers.clear();
        }
        // An empty page after the first steps the counter back so the next load-more asks for the
        // same page. For example, page 3 returning nothing sets page to 2, and the next pull asks
        // for 3 again.
        if (page > 1) {
            if (res.size() == 0) {
                page--;
            }
        }
        teachers.addAll(res);

        // The list area replaces the hot section only once there is at least one teacher, so an
        // empty first search leaves the hot lists in place.
        if (teachers.size() > 0) {
            ViewVisibilityUtil.visible(mLayoutContent, mSmartRefreshLayout);
            ViewVisibilityUtil.gone(mLayoutHot);
        }
        // If no teachers are shown at all after the merge, a "no such teacher" toast appears.
        if (teachers.size() == 0) {
            ToastUtil.show(mContext, "暂无该老师");
        }
        if (teacherAdapter != null) {
            teacherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTeachersError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        finishRefresh();
        ToastUtil.show(this, msg);
        // A failed load-more rolls the page back so it can be retried. A failed first page stays
        // at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showServerNames(List<ServerNameBean> res) {
        // Outside pick mode an "all categories" entry with id "-1" is inserted at the head of the
        // presenter's list, so the default serverId of -1 selects it.
        if (from != 3) {
            ServerNameBean serviceNameBean = new ServerNameBean();
            serviceNameBean.setTitle("全部分类");
            serviceNameBean.setId("-1");
            res.add(0, serviceNameBean);
        }
        categoryAdapter = new SearchCategoryAdapter(this);
        categoryAdapter.setList(res);
        // The first entry whose id string equals serverId is selected and sets the label and
        // serviceTitle. For example, serverId 5 matches id "5". If nothing matches, nothing is
        // selected and the label keeps its layout text.
        for (int i = 0; i < res.size(); i++) {
            ServerNameBean bean = res.get(i);
            String id = bean.getId();
            if (id.equals(String.valueOf(serverId))) {
                categoryAdapter.onItemSelected(i);
                mTvCategory.setText(bean.getTitle());
                serviceTitle = bean.getTitle();
                break;
            }
        }
        // In list modes the first teacher request waits for this callback, so serviceTitle has
        // been resolved from the category list before the rows bind.
        if (from == 1 || from == 2 || from == 3) {
            loadTeachers();
        }
    }

    @Override
    public void showServerNamesError(int code, String msg) {
        // On failure the categories come from a resource array instead, with no preselection and
        // no "all" entry added. List modes still load teachers with the current serverId.
        categoryAdapter = new SearchCategoryAdapter(this);
        List<ServerNameBean> categoryItems = OrderDataUtils.toServerNameBeans(
                getResources().getStringArray(R.array.array_category));
        categoryAdapter.setList(categoryItems);
        if (from == 1 || from == 2 || from == 3) {
            loadTeachers();
        }
    }


    public void showHint(String title, String msg) {

    }

    @Override
    public void finish() {
        // The keyboard is hidden on every finish path, including the pick-mode return from a row
        // tap.
        KeyboardUtil.hideSoftInput(this, mEtSearch);
        super.finish();
    }

    @OnClick({R.id.tv_match, R.id.tv_search, R.id.tv_filter,
            R.id.tv_category, R.id.tv_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_match:
                // Request code 55 opens the match screen, and its result is handled in
                // onActivityResult.
                startActivityForResult(new Intent(this, MatchActivity.class), 55);
                break;
            case R.id.tv_category:
                // Both dropdowns share one popup and its views. The "category" or "sort" string
                // passed here comes back as the type in onSelected.
                dropdownPopup.show(ScreenUtil.getScreenWidth(
                        this), categoryAdapter, popupListView, categoryItemView,
                        mTvCategory, mTvCategory, "category", true);
                break;
            case R.id.tv_sort:
                dropdownPopup.show(ScreenUtil.getScreenWidth(
                        this), sortAdapter, popupListView, categoryItemView,
                        mTvSort, mTvSort, "sort", true);
                break;
            case R.id.tv_filter:
                // The current gender and tag are passed in so the filter screen can show them. Its
                // result returns under request code 54.
                Intent intentFilter = new Intent(mContext, SearchFilterActivity.class);
                intentFilter.putExtra("gender", gender);
                intentFilter.putExtra("tag", tag);
                startActivityForResult(intentFilter, 54);
                break;
            case R.id.tv_search:
                submitSearch();
                break;
        }
    }

    private void submitSearch() {
        // Trimming makes whitespace-only input count as empty, which shows the prompt instead of
        // searching.
        keyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(this, "请输入搜索内容");
        } else {
            KeyboardUtil.hideSoftInput(this, mEtSearch);
            LoadingDialogUtil.show(this);
            loadMore = false;
            page = 1;
            loadTeachers();
        }
    }

    private void loadTeachers() {
        // Mode 0 queries the global search path and every other mode the other path. Each request
        // sends the keyword, all current filters, the page and a page size of 20.
        if (from == 0) {
            ((HotListPresenter) presenter).loadTeachers("v1/app.tx.search/globals.html", keyword, serverId, gender, tag, sortType, page, 20);
        } else {
            ((HotListPresenter) presenter).loadTeachers("v1/app.tx.search/dashi.html", keyword, serverId, gender, tag, sortType, page, 20);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A filter result with null data is ignored. Otherwise the new tag and gender restart the
        // list from page 1.
        if (requestCode == 54 && resultCode == RESULT_OK) {
            if (data != null) {
                tag = data.getStringExtra("tag");
                gender = data.getIntExtra("gender", -1);
                LoadingDialogUtil.show(mContext);
                loadMore = false;
                page = 1;
                loadTeachers();
            }
        } else if (requestCode == 55 && resultCode == RESULT_OK) { // Match
            // A match result clears the rows at once, takes tag and sid from the result, and
            // resets keyword, sort and gender. Both labels are reset to their default text before
            // reloading.
            if (teacherAdapter != null) {
                teachers.clear();
                teacherAdapter.notifyDataSetChanged();
            }
            tag = data.getStringExtra("tag");
            String sid = data.getStringExtra("sid");
            try {
                // Uses the same parsing fallback as initData: a null or non-numeric sid becomes
                // -1.
                serverId = Integer.valueOf(sid);
            } catch (Exception e) {
                serverId = -1;
            }
            sortType = -1;
            gender = -1;
            keyword = null;
            page = 1;
            loadMore = false;
            mTvCategory.setText("全部分类");
            mTvSort.setText("默认排序");
            LoadingDialogUtil.show(mContext);
            loadTeachers();
        }
    }

    /**
     * loadMore is set before each request and read here on its reply, so it must not change in
     * between or the wrong indicator would be stopped.
     */
    private void finishRefresh() {
        if (loadMore) {
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
        }
    }
}
