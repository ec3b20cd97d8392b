/*
 * Shows one teacher's detail page: a collapsing header with a banner, name and credential badges
 * and an honors list, above a two-tab pager holding an introduction list and a comment list.
 * initView asks the presenter for the detail, using the teacher id from the intent.
 * showTeacherDetail fills the header, waits for one layout pass to measure it, and then builds the
 * pager. Each tab's list reports its scroll through its own listener, which stores the position in
 * shared fields and calls updateScrollPosition. That method moves the header and aligns the other
 * tab's list, so the header stays in place when tabs switch, and the header background fades in as
 * it collapses.
 */
package com.tx.app.txapp.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.tx.app.txapp.data.ViewUtils;
import com.dh.commonutilslib.FragmentUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.mysharelib.config.BaseShareConfig;
import com.dh.mysharelib.share.SHARE_TYPE;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.BannerAdapter;
import com.tx.app.txapp.bean.TeacherBean;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.bean.TeacherDetailBean;
import com.tx.app.txapp.presenter.TeacherContract;
import com.tx.app.txapp.presenter.TeacherPresenter;
import com.tx.app.txapp.fragment.FragmentScrollListener;
import com.tx.app.txapp.fragment.ScrollTabHolderFragmentNew;
import com.tx.app.txapp.fragment.TeacherComment2Fragment;
import com.tx.app.txapp.fragment.TeacherCommentFragment;
import com.tx.app.txapp.fragment.TeacherIntroduce2Fragment;
import com.tx.app.txapp.util.FontManager;
import com.tx.app.txapp.util.PayManager;
import com.tx.app.txapp.view.MyLinearLayout;
import com.tx.app.txapp.view.MyViewGroupLimitRow;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class Teacher3Activity extends BaseShareActivity implements TeacherContract.TeacherView {

    /**
     * Read from the intent extra "teacherBean" in initData; initView and the share branch
     * dereference it, so it must be present.
     */
    private TeacherBean teacherBean;
    private String[] tabTitles;

    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.view_line_introduce)
    View mViewLineIntroduce;
    @BindView(R.id.view_line_comment)
    View mViewLineComment;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.viewGroup_limitRow)
    MyViewGroupLimitRow mViewGroupLimitRow;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.viewPager_banner)
    ViewPager mViewPagerBanner;
    @BindView(R.id.circlePageIndicator)
    CirclePageIndicator mIndicator;

    /**
     * Null until showTeacherDetail runs; the pay branch and the introduction fragment both depend
     * on it being set.
     */
    private TeacherDetailBean teacherDetail;

    @BindView(R.id.header)
    MyLinearLayout mHeader;
    @BindView(R.id.layout_teacher_detail_header2)
    View mLayoutFloat;

    private TeacherIntroduce2Fragment introFragment;
    private TeacherComment2Fragment commentFragment;

    /**
     * True means the comment tab has not been opened yet; the first tap on it clears the flag.
     */
    private boolean commentLoaded = true;

    /**
     * Updated by the pager's page listener; updateScrollPosition ignores scroll reports from any
     * page other than this one.
     */
    private int currentPage;
    /**
     * Parses the legacy string SDK field; below API 11 views have no translation, so the header is
     * moved with scrollTo instead.
     */
    public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

    /**
     * How far the header is pushed up, in pixels: 0 means fully shown and maxHeaderScroll means
     * fully collapsed.
     */
    private int headerOffset;
    private int headerHeight;
    /**
     * Header height minus the 45dp title bar, the tab strip and, from KitKat on, the status bar,
     * so the tabs stay visible once the header is collapsed.
     */
    private int maxHeaderScroll;
    /**
     * Set to maxHeaderScroll - 50; between this value and maxHeaderScroll the header colour fades
     * in.
     */
    int headerThreshold;

    /**
     * The last firstVisibleItem and scrollY reported by each tab's list; updateScrollPosition
     * reads both pairs.
     */
    private int introFirstVisibleItem;
    private int introTopOffset;
    private int commentFirstVisibleItem;
    private int commentTopOffset;

    /**
     * Stores the values before calling updateScrollPosition, because that method reads the fields
     * rather than its arguments.
     */
    private FragmentScrollListener introScrollListener = new FragmentScrollListener() {
        @Override
        public void onHeaderScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition, int scrollY) {
            introFirstVisibleItem = firstVisibleItem;
            introTopOffset = scrollY;
            updateScrollPosition(pagerPosition, firstVisibleItem);
        }
    };

    private FragmentScrollListener commentScrollListener = new FragmentScrollListener() {
        @Override
        public void onHeaderScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition, int scrollY) {
            commentFirstVisibleItem = firstVisibleItem;
            commentTopOffset = scrollY;
            updateScrollPosition(pagerPosition, firstVisibleItem);
        }
    };

    // Keeps the shared header and the list of the other tab in step with the list being scrolled
    private void updateScrollPosition(int pagePosition, int firstVisibleFragmentItem) {
        // Only the visible page drives the header; a list that scrolls on a hidden page would
        // otherwise move it.
        if (pagePosition != currentPage) {
            return;
        }
        if (currentPage == 0) {
            // introduce
            if (introFirstVisibleItem == -1) {
                // Clamps the offset at the full collapse. Example with maxHeaderScroll 300:
                // introTopOffset -120 gives max(-120, -300) = -120, so headerOffset is 120;
                // introTopOffset -400 gives 300.
                headerOffset = -Math.max(introTopOffset, -maxHeaderScroll);
                // If the comment list is still at its top, it is placed at the same offset so its
                // content lines up under the header after a tab switch.
                if (commentFirstVisibleItem == 0 || commentFirstVisibleItem == -1) {
                    commentFragment.mLv.setSelectionFromTop(0, Math.max(introTopOffset, -maxHeaderScroll));
                } else if (introTopOffset > -maxHeaderScroll) {
                    commentFragment.mLv.setSelectionFromTop(0, introTopOffset);
                }
            } else if (introFirstVisibleItem == 0) {
                // Here the header is treated as fully collapsed, and the other list is parked at
                // the collapsed position.
                headerOffset = maxHeaderScroll;
                if (commentFirstVisibleItem == 0 || commentFirstVisibleItem == -1) {
                    commentFragment.mLv.setSelectionFromTop(0, -maxHeaderScroll);
                }
            }
        } else if (currentPage == 1) {
            // comment
            headerOffset = -Math.max(commentTopOffset, -maxHeaderScroll);
            if (commentFirstVisibleItem == 0) {
                headerOffset = maxHeaderScroll;
                if (introFirstVisibleItem == 0 || introFirstVisibleItem == -1) {
                    introFragment.mLv.setSelectionFromTop(0, -maxHeaderScroll);
                }
            } else if (commentFirstVisibleItem == -1) {
                headerOffset = -Math.max(commentTopOffset, -maxHeaderScroll);
                if (introFirstVisibleItem == 0 || introFirstVisibleItem == -1) {
                    introFragment.mLv.setSelectionFromTop(0, Math.max(commentTopOffset, -maxHeaderScroll));
                } else if (commentTopOffset > -maxHeaderScroll) {
                    introFragment.mLv.setSelectionFromTop(0, commentTopOffset);
                }
            }
        }
        // Near the top of the list the header follows headerOffset; further down it is forced to
        // the collapsed position once, and later reports leave it there.
        if (firstVisibleFragmentItem <= 0) {
            if (isPreHoneycomb) {
                mHeader.scrollTo(0, headerOffset);
                mHeader.postInvalidate();
            } else {
                // The sign is negative because a positive headerOffset means the header moves
                // upward.
                mHeader.setTranslationY(-headerOffset);
            }
        } else if (firstVisibleFragmentItem > 0 && headerOffset != maxHeaderScroll) {
            headerOffset = maxHeaderScroll;
            if (isPreHoneycomb) {
                mHeader.scrollTo(0, headerOffset);
                mHeader.postInvalidate();
            } else {
                mHeader.setTranslationY(-headerOffset);
            }
        }
        updateHeaderBackground(-headerOffset);
    }

    /**
     * 0 means not yet set, 1 transparent, 2 fading, 3 solid; states 1 and 3 skip repeat work when
     * the same band is reported again.
     */
    private int headerState = 0;
    /**
     * Receives -headerOffset, so -scrollY is the collapse amount in pixels.
     */
    private void updateHeaderBackground(int scrollY) {
        if(-scrollY < headerThreshold && headerState != 1) {
            headerState = 1;
            ViewVisibilityUtil.hide(mLayoutFloat);
            mLayoutHeader.setBackgroundColor(Color.TRANSPARENT);
            mViewStatusBarPlace.setBackgroundColor(Color.TRANSPARENT);
        } else if (-scrollY > headerThreshold && -scrollY < maxHeaderScroll) {
            ViewVisibilityUtil.hide(mLayoutFloat);
            try {
                headerState = 2;
                // fade the header colour in over the last 50px of the scroll range
                int base = Color.parseColor("#e8e5e0");
                // Alpha rises linearly over the last 50px. Example with maxHeaderScroll 300 and a
                // collapse of 275: 255 * (275 + 50 - 300) / 50 = 127, which is hex 7f.
                String alpha = "#" + Integer.toHexString(((int) (255 * (((float) (-scrollY + 50 - maxHeaderScroll)) / 50f))));
                // toHexString of the opaque base gives eight digits; substring(2) drops its alpha
                // pair, so the computed alpha is placed in front of the rgb digits.
                base = Color.parseColor(alpha + Integer.toHexString(base).substring(2));
                mLayoutHeader.setBackgroundColor(base);
                mViewStatusBarPlace.setBackgroundColor(base);
            } catch (Exception e) { }
        } else if (-scrollY >= maxHeaderScroll && headerState != 3){
            headerState = 3;
            ViewVisibilityUtil.show(mLayoutFloat);
            mLayoutHeader.setBackgroundColor(getResources().getColor(R.color.c_e8e5e0));
            mViewStatusBarPlace.setBackgroundColor(getResources().getColor(R.color.c_e8e5e0));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher3;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Two titles, so the pager always has two pages; index 0 is the introduction and index 1
        // the comments.
        tabTitles = new String[] {"简介", "评价"};
        teacherBean = (TeacherBean) getIntent().getSerializableExtra("teacherBean");
        super.initData(savedInstanceState);
    }

    @Override
    public void initView() {
        mHeader.setFocusable(true);
        mHeader.setClickable(true);
        ViewVisibilityUtil.hide(mViewHeaderLine);
        mTvTitle.setText(teacherBean.getName() + "老师");

        Typeface typeface = FontManager.getInstance().getTypeface(this);
        mTvIntroduce.setTypeface(typeface);
        mTvComment.setTypeface(typeface);
        // Only onPageSelected matters here; it keeps currentPage in step with swipes as well as
        // tab taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With nested scrolling off, the honors list does not scroll on its own inside the header.
        mRv.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        ((TeacherPresenter) presenter).loadTeacherDetail(teacherBean.getId());
    }

    /**
     * The binding class wires only three of the four ids listed here to this handler.
     */
    @OnClick({ R.id.tv_introduce, R.id.tv_comment, R.id.tv_pay })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_introduce:
                // The false argument switches pages without the slide animation; the four lines
                // after it recolour the tab labels and underlines.
                mViewPager.setCurrentItem(0, false);
                mTvIntroduce.setTextColor(getResources().getColor(R.color.c_dd4900));
                mTvComment.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mViewLineIntroduce.setBackgroundColor(getResources().getColor(R.color.c_dd4900));
                mViewLineComment.setBackgroundColor(getResources().getColor(R.color.c_global_textcolor));
                break;
            case R.id.tv_comment:
                mViewPager.setCurrentItem(1, false);
                mTvIntroduce.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mTvComment.setTextColor(getResources().getColor(R.color.c_dd4900));
                mViewLineIntroduce.setBackgroundColor(getResources().getColor(R.color.c_global_textcolor));
                mViewLineComment.setBackgroundColor(getResources().getColor(R.color.c_dd4900));

                // 首次加载
                if(commentLoaded) {
                    // The flag is cleared before the lookup, so comments are requested at most
                    // once, even when no matching fragment is found.
                    commentLoaded = false;
                    final Fragment fragment = FragmentUtils.findFragment(getSupportFragmentManager(), R.id.viewPager, 1);
                    if (fragment instanceof TeacherCommentFragment) {
                        ((TeacherCommentFragment) fragment).loadComments();
                    }
                }
                break;

            case R.id.tv_pay:
                // The pay button does nothing until the detail has arrived.
                if(teacherDetail != null) {
                    new PayManager();
                }
                break;

            case R.id.iv_header_right:
                if(shareHelper != null) {
                    BaseShareConfig shareConfig = new BaseShareConfig();
                    shareConfig.setAppName(getString(R.string.app_name));
                    shareConfig.setShare_type(SHARE_TYPE.LINK);
                    shareConfig.setShareTitle("星图");
                    shareConfig.setShareSubtitle("星图App");
                    shareConfig.setShareUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.tx.app.txapp");
                    // The share image is the picture of the teacher passed in with the intent, not
                    // one taken from the loaded detail.
                    shareConfig.setShareImageUrl(teacherBean.getPic());

                    shareHelper.setShareConfig(shareConfig);
                    shareHelper.share();
                }
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newTeacherPresenter();
    }

    protected TeacherPresenter newTeacherPresenter() {
        return new TeacherPresenter();
    }

    @Override
    public void showTeacherDetail(TeacherDetailBean teacherDetailBean) {
        LoadingDialogUtil.dismiss();
        teacherDetail = teacherDetailBean;
        // The page indicator is shown only when there is more than one banner to page through.
        mViewPagerBanner.setAdapter(new BannerAdapter(this, teacherDetailBean.getBanner()));
        mIndicator.setViewPager(mViewPagerBanner);
        if(teacherDetailBean.getBanner().size() > 1) {
            ViewVisibilityUtil.show(mIndicator);
        } else {
            ViewVisibilityUtil.hide(mIndicator);
        }

        mTvTitle.setText(teacherDetailBean.getName() + "老师");

        // The badge row is cleared first so that a repeated call does not duplicate the badges.
        mViewGroupLimitRow.removeAllViews();

        LayoutInflater inflater = getLayoutInflater();
        // All three badges come from the same item_skill layout: the first shows only the name,
        // and the other two show a field label with its skill block.
        View v1 = inflater.inflate(R.layout.item_skill, null);
        TextView tvName = (TextView) v1.findViewById(R.id.tv_name);
        TextView tvField = (TextView) v1.findViewById(R.id.tv_field);
        View layoutSkill = v1.findViewById(R.id.layout_skill);
        v1.setBackground(null);

        ViewVisibilityUtil.hide(tvField, layoutSkill);
        ViewVisibilityUtil.show(tvName);
        tvName.setTypeface(FontManager.getInstance().getTypeface(this));
        tvName.setText(teacherDetailBean.getName() + "老师");
        mViewGroupLimitRow.addView(v1);

        View v2 = inflater.inflate(R.layout.item_skill, null);
        TextView tvName2 = (TextView) v2.findViewById(R.id.tv_name);
        TextView tvField2 = (TextView) v2.findViewById(R.id.tv_field);
        View layoutSkill2 = v2.findViewById(R.id.layout_skill);

        ViewVisibilityUtil.hide(tvName2);
        ViewVisibilityUtil.show(tvField2, layoutSkill2);
        tvField2.setText("平台认证");
        mViewGroupLimitRow.addView(v2);

        View v3 = inflater.inflate(R.layout.item_skill, null);
        TextView tvName3 = (TextView) v3.findViewById(R.id.tv_name);
        TextView tvField3 = (TextView) v3.findViewById(R.id.tv_field);
        View layoutSkill3 = v3.findViewById(R.id.layout_skill);

        ViewVisibilityUtil.hide(tvName3);
        ViewVisibilityUtil.show(tvField3, layoutSkill3);
        tvField3.setText("交易担保");
        mViewGroupLimitRow.addView(v3);

        ViewVisibilityUtil.show(mRv);
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_honor, teacherDetailBean.getHonor()) {
            @Override
            protected void convert(CommonViewHolder holder, String o, int position) {
                TextView tvHonor = (TextView) holder.getView(R.id.tv_honor);
                tvHonor.setText(o);
            }
        };
        mRv.setAdapter(adapter);

        // Header height is known only after layout. The listener removes itself, so it runs once,
        // and the pager is built only then, so each fragment gets the measured headerHeight.
        mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                headerHeight = mHeader.getMeasuredHeight();
                int tabHeight = getResources().getDimensionPixelSize(R.dimen.d_teacher_detail_tab_height);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Example below KitKat: a header of 900px, 45dp = 135px at density 3 and a tab
                    // strip of 120px give 900 - 135 - 120 = 645; from KitKat on, a 72px status bar
                    // also comes off, giving 573.
                    maxHeaderScroll = headerHeight - ScreenUtil.dp2px(Teacher3Activity.this, 45.0F) - tabHeight;
                } else {
                    maxHeaderScroll = headerHeight - ScreenUtil.dp2px(Teacher3Activity.this, 45.0F) - ViewUtils.getStatusBarHeight(Teacher3Activity.this) - tabHeight;
                }
                headerThreshold = maxHeaderScroll - 50;
                TeacherPagerAdapter teacherPagerAdapter = new TeacherPagerAdapter(getSupportFragmentManager());
                mViewPager.setAdapter(teacherPagerAdapter);
            }
        });
    }

    @Override
    public void showComments(List<TeacherCommentBean> teacherComments) {

    }

    @Override
    public void showCommentFailure(int code, String msg) {

    }

    @Override
    public void showError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(Teacher3Activity.this, msg);
    }

    /**
     * Builds the two tab fragments and keeps references to the live instances so
     * updateScrollPosition can reach their lists.
     */
    private class TeacherPagerAdapter extends FragmentPagerAdapter {

        public TeacherPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within tabTitles for any position.
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public Fragment getItem(int position) {
            ScrollTabHolderFragmentNew fragment = null;
            // Position 0 gets the introduction fragment with the loaded detail; every other
            // position gets the comment fragment. Each gets its position, the measured header
            // height and its own scroll listener.
            if (position == 0) {
                fragment = new TeacherIntroduce2Fragment();
                Bundle arguments = new Bundle();
                arguments.putInt("position", position);
                arguments.putInt("headerHeight", headerHeight);
                fragment.setArguments(arguments);
                ((TeacherIntroduce2Fragment)fragment).setDetail(teacherDetail);
                ((TeacherIntroduce2Fragment)fragment).setHeaderScrollListener(introScrollListener);
            } else {
                fragment = new TeacherComment2Fragment();
                Bundle arguments = new Bundle();
                arguments.putInt("position", position);
                arguments.putInt("headerHeight", headerHeight);
                fragment.setArguments(arguments);
                ((TeacherComment2Fragment)fragment).setHeaderScrollListener(commentScrollListener);
            }

            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild its pages whenever the adapter is
            // notified of a change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may return a fragment already held by the FragmentManager instead of
            // calling getItem, so references are taken here, where both cases pass.
            Object item = super.instantiateItem(container, position);
            if (item == null)
                return item;
            if(position == 0) {
                introFragment = (TeacherIntroduce2Fragment) item;
                return introFragment;
            }
            commentFragment = (TeacherComment2Fragment) item;
            return commentFragment;
        }
    }
}
