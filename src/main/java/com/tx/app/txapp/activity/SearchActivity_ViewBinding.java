package com.tx.app.txapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tx.app.txapp.R;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  private View matchView;

  private View searchView;

  private View categoryView;

  private View sortView;

  private View filterView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_match, "field 'mTvMatch' and method 'onClick'");
    target.mTvMatch = Utils.castView(view, R.id.tv_match, "field 'mTvMatch'", TextView.class);
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvHotTeacher = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_teacher, "field 'mRvHotTeacher'", RecyclerView.class);
    target.mRvHotAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_answer, "field 'mRvHotAnswer'", RecyclerView.class);
    target.mLayoutInput = Utils.findRequiredView(source, R.id.layout_search_input, "field 'mLayoutInput'");
    target.mLayoutHot = Utils.findRequiredView(source, R.id.layout_hot, "field 'mLayoutHot'");
    target.mLayoutHotAnTitle = Utils.findRequiredView(source, R.id.layout_hot_answer_title, "field 'mLayoutHotAnTitle'");
    target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onClick'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvMatch = null;
    target.mRv = null;
    target.mTvSearch = null;
    target.mRvHotTeacher = null;
    target.mRvHotAnswer = null;
    target.mLayoutInput = null;
    target.mLayoutHot = null;
    target.mLayoutHotAnTitle = null;
    target.mLayoutContent = null;
    target.mSmartRefreshLayout = null;
    target.mTvCategory = null;
    target.mTvSort = null;

    matchView.setOnClickListener(null);
    matchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    super.unbind();
  }
}
