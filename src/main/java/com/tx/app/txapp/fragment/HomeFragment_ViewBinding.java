package com.tx.app.txapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tx.app.txapp.R;
import com.tx.app.txapp.view.AutoScrollViewPager;
import com.tx.app.txapp.view.MyScrollView;
import com.tx.app.txapp.view.TxQushiView;
import com.tx.app.txapp.view.YsRoundView;
import com.viewpagerindicator.LinePageIndicator;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  private View viewIvAvatar;

  private View viewYsRoundView;

  private View viewTvJieduNow;

  private View viewLayoutMore;

  private View viewIvBottomImgLeft;

  private View viewIvBottomImgRight1;

  private View viewIvBottomImgRight2;

  private View viewTvTaohua;

  private View viewTvGongzuo;

  private View viewTvCaifu;

  private View viewLayoutToMybaziwuxing;

  private View viewLayoutMyMingpan;

  private View viewLayoutXinggeAnalysis;

  private View viewLayoutLiunianYuncheng;

  private View viewLayoutShinianDayun;

  private View viewLayoutAsk;

  private View viewLayoutSearchTeacher;

  private View viewTvSearch;

  private View viewIvAlmanac;

  private View viewIvScan;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.mLayoutTitleBar = Utils.findRequiredView(source, R.id.layout_title_bar, "field 'mLayoutTitleBar'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvXiyongshen = Utils.findRequiredViewAsType(source, R.id.tv_xiyongshen, "field 'mTvXiyongshen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ysRoundView, "field 'ysRoundView' and method 'onClick'");
    target.ysRoundView = Utils.castView(view, R.id.ysRoundView, "field 'ysRoundView'", YsRoundView.class);
    viewYsRoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.tv_jiedu_now, "field 'mTvJieduNow' and method 'onClick'");
    target.mTvJieduNow = Utils.castView(view, R.id.tv_jiedu_now, "field 'mTvJieduNow'", TextView.class);
    viewTvJieduNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutUserData = Utils.findRequiredView(source, R.id.layout_user_data, "field 'mLayoutUserData'");
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'mLayoutMore' and method 'onClick'");
    target.mLayoutMore = view;
    viewLayoutMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutHomeHeader = Utils.findRequiredView(source, R.id.layout_home_header, "field 'mLayoutHomeHeader'");
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", LinePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mLayoutBanner = Utils.findRequiredView(source, R.id.layout_banner, "field 'mLayoutBanner'");
    target.mLayoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = Utils.findRequiredView(source, R.id.iv_bottom_img_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_bottom_img_left, "field 'mIvLeft'", ImageView.class);
    viewIvBottomImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_img_right1, "field 'mIvRight1' and method 'onClick'");
    target.mIvRight1 = Utils.castView(view, R.id.iv_bottom_img_right1, "field 'mIvRight1'", ImageView.class);
    viewIvBottomImgRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_img_right2, "field 'mIvRight2' and method 'onClick'");
    target.mIvRight2 = Utils.castView(view, R.id.iv_bottom_img_right2, "field 'mIvRight2'", ImageView.class);
    viewIvBottomImgRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutRight = Utils.findRequiredView(source, R.id.layout_right, "field 'mLayoutRight'");
    target.qushiView = Utils.findRequiredViewAsType(source, R.id.qushiView, "field 'qushiView'", TxQushiView.class);
    view = Utils.findRequiredView(source, R.id.tv_taohua, "field 'mTvTaohua' and method 'onClick'");
    target.mTvTaohua = Utils.castView(view, R.id.tv_taohua, "field 'mTvTaohua'", TextView.class);
    viewTvTaohua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gongzuo, "field 'mTvGongzuo' and method 'onClick'");
    target.mTvGongzuo = Utils.castView(view, R.id.tv_gongzuo, "field 'mTvGongzuo'", TextView.class);
    viewTvGongzuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caifu, "field 'mTvCaifu' and method 'onClick'");
    target.mTvCaifu = Utils.castView(view, R.id.tv_caifu, "field 'mTvCaifu'", TextView.class);
    viewTvCaifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_mybaziwuxing, "method 'onClick'");
    viewLayoutToMybaziwuxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_mingpan, "method 'onClick'");
    viewLayoutMyMingpan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_xingge_analysis, "method 'onClick'");
    viewLayoutXinggeAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_liunian_yuncheng, "method 'onClick'");
    viewLayoutLiunianYuncheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shinian_dayun, "method 'onClick'");
    viewLayoutShinianDayun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ask, "method 'onClick'");
    viewLayoutAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_teacher, "method 'onClick'");
    viewLayoutSearchTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_almanac, "method 'onClick'");
    viewIvAlmanac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.mLayoutTitleBar = null;
    target.mSmartRefreshLayout = null;
    target.mIvAvatar = null;
    target.mTvDate = null;
    target.mTvUsername = null;
    target.mTvXiyongshen = null;
    target.ysRoundView = null;
    target.mViewLine = null;
    target.mTvJieduNow = null;
    target.mLayoutUserData = null;
    target.mLayoutMore = null;
    target.mLayoutHomeHeader = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mLayoutBanner = null;
    target.mLayoutBottom = null;
    target.mIvLeft = null;
    target.mIvRight1 = null;
    target.mIvRight2 = null;
    target.mLayoutRight = null;
    target.qushiView = null;
    target.mTvTaohua = null;
    target.mTvGongzuo = null;
    target.mTvCaifu = null;

    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewYsRoundView.setOnClickListener(null);
    viewYsRoundView = null;
    viewTvJieduNow.setOnClickListener(null);
    viewTvJieduNow = null;
    viewLayoutMore.setOnClickListener(null);
    viewLayoutMore = null;
    viewIvBottomImgLeft.setOnClickListener(null);
    viewIvBottomImgLeft = null;
    viewIvBottomImgRight1.setOnClickListener(null);
    viewIvBottomImgRight1 = null;
    viewIvBottomImgRight2.setOnClickListener(null);
    viewIvBottomImgRight2 = null;
    viewTvTaohua.setOnClickListener(null);
    viewTvTaohua = null;
    viewTvGongzuo.setOnClickListener(null);
    viewTvGongzuo = null;
    viewTvCaifu.setOnClickListener(null);
    viewTvCaifu = null;
    viewLayoutToMybaziwuxing.setOnClickListener(null);
    viewLayoutToMybaziwuxing = null;
    viewLayoutMyMingpan.setOnClickListener(null);
    viewLayoutMyMingpan = null;
    viewLayoutXinggeAnalysis.setOnClickListener(null);
    viewLayoutXinggeAnalysis = null;
    viewLayoutLiunianYuncheng.setOnClickListener(null);
    viewLayoutLiunianYuncheng = null;
    viewLayoutShinianDayun.setOnClickListener(null);
    viewLayoutShinianDayun = null;
    viewLayoutAsk.setOnClickListener(null);
    viewLayoutAsk = null;
    viewLayoutSearchTeacher.setOnClickListener(null);
    viewLayoutSearchTeacher = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvAlmanac.setOnClickListener(null);
    viewIvAlmanac = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;

    super.unbind();
  }
}
