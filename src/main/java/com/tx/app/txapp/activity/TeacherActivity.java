/*
 * Shows a teacher's detail screen: it reads a TeacherBean from the launching intent, sets up a
 * two-page pager holding an introduction fragment and a comment fragment, and asks a
 * TeacherPresenter to load the detail by the teacher's id. When the presenter calls back
 * setDetail, that method fills the banner, the tag row and the honor list, and passes the detail
 * to the introduction fragment. Tab clicks jump between pages and recolor the labels and
 * underlines. The first switch to the comment page asks the comment fragment to load its comments.
 * teacherBean and tabTitles are assigned in initData, and the later view setup dereferences both.
 */
package com.tx.app.txapp.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.commonutilslib.FragmentUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.config.BaseShareConfig;
import com.dh.mysharelib.share.SHARE_TYPE;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.BannerAdapter;
import com.tx.app.txapp.bean.TeacherBean;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.bean.TeacherDetailBean;
import com.tx.app.txapp.presenter.TeacherContract;
import com.tx.app.txapp.presenter.TeacherPresenter;
import com.tx.app.txapp.fragment.BaseFragment;
import com.tx.app.txapp.fragment.TeacherCommentFragment;
import com.tx.app.txapp.fragment.TeacherIntroduceFragment;
import com.tx.app.txapp.util.FontManager;
import com.tx.app.txapp.util.PayManager;
import com.tx.app.txapp.view.CustomViewPager;
import com.tx.app.txapp.view.MyViewGroupLimitRow;
import com.tx.app.txapp.view.StickyNestedLayout3;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

//老师
public class TeacherActivity extends BaseShareActivity implements TeacherContract.TeacherView {
    /**
     * Read from the "teacherBean" intent extra; initView dereferences it for the title and the id,
     * so a launch without this extra fails there.
     */
    private TeacherBean teacherBean;//详情
    /**
     * Measured height of mLayoutHeaderOuter after its first layout; it becomes the sticky layout's
     * offset.
     */
    private int headerHeight;//头部高度
    /**
     * Starts true and is set false on the first click of the comment tab, so loadComments is
     * requested at most once per activity instance.
     */
    private boolean commentLoaded = true;//首次切换到评价时加载评论

    /**
     * Its length sets the pager's page count (2 here); index 0 is the introduction page and index
     * 1 the comment page.
     */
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
            CustomViewPager mViewPager;
    @BindView(R.id.stickNavLayout)
            StickyNestedLayout3 mStickyNestedLayout;
    @BindView(R.id.viewGroup_limitRow)
            MyViewGroupLimitRow mViewGroupLimitRow;
    @BindView(R.id.recyclerView)
            RecyclerView mRv;//荣誉
    @BindView(R.id.viewPager_banner)
            ViewPager mViewPagerBanner;
    @BindView(R.id.circlePageIndicator)
            CirclePageIndicator mIndicator;
    @BindView(R.id.stickyHeadView)
            View mLayoutStickyHeadView;
    /**
     * Stays null until setDetail runs; while it is null, the tv_pay click does nothing.
     */
    private TeacherDetailBean teacherDetail;//老师详情

    /**
     * Delegates to createPresenter; initView later casts the presenter field to TeacherPresenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher;
    }

    /**
     * Both fields are set before super.initData runs, so they are already available to anything
     * the base class starts from there.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tabTitles = new String[]{"简介", "评价"};

        teacherBean = (TeacherBean) getIntent().getSerializableExtra("teacherBean");

        super.initData(savedInstanceState);
    }

    /**
     * Hides the header line, sets a provisional title from the intent bean, applies the shared
     * typeface to both tab labels, installs the pager adapter and prepares the honor list.
     */
    @Override
    public void initView() {
        ViewVisibilityUtil.hide(mViewHeaderLine);
        mTvTitle.setText(teacherBean.getName() + "老师");
        Typeface typeface = FontManager.getInstance().getTypeface(this);
        mTvIntroduce.setTypeface(typeface);
        mTvComment.setTypeface(typeface);
        // The measured height is zero before layout, so it is read in a global layout listener;
        // the listener removes itself after the first pass, so the offset is set only once.
        mLayoutHeaderOuter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerHeight = mLayoutHeaderOuter.getMeasuredHeight();
                mStickyNestedLayout.setStickyOffsetHeight(headerHeight);
                mLayoutHeaderOuter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        TeacherPagerAdapter adapter = new TeacherPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        // Nested scrolling is turned off so that the honor list moves with the enclosing sticky
        // layout instead of scrolling on its own.
        mRv.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        ((TeacherPresenter) presenter).loadTeacherDetail(teacherBean.getId());
    }

    /**
     * Dispatches on the clicked view's id; the tab cases pass smoothScroll false, so the page
     * changes without animation.
     */
    @OnClick({R.id.tv_introduce, R.id.tv_comment, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_right:
                // The share is configured and shown only when shareHelper exists; its image is the
                // picture from the intent bean, not from the loaded detail.
                if (shareHelper != null) {
                    BaseShareConfig baseShareConfig = new BaseShareConfig();
                    baseShareConfig.setAppName(getString(R.string.app_name));
                    baseShareConfig.setShare_type(SHARE_TYPE.LINK);
                    baseShareConfig.setShareTitle("天象");
                    baseShareConfig.setShareSubtitle("天象App");
                    baseShareConfig.setShareUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.tx.app.txapp");
                    baseShareConfig.setShareImageUrl(teacherBean.getPic());
                    shareHelper.share(baseShareConfig);
                    shareHelper.show();
                }
                break;
            case R.id.tv_introduce://简介
                mViewPager.setCurrentItem(0, false);

                // Highlight color goes to the selected label and its underline, and the default
                // text color to the other pair; the comment case mirrors this.
                mTvIntroduce.setTextColor(getResources().getColor(R.color.c_dd4900));
                mTvComment.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mViewLineIntroduce.setBackgroundColor(getResources().getColor(R.color.c_dd4900));
                mViewLineComment.setBackgroundColor(getResources().getColor(R.color.c_global_textcolor));

                break;
            case R.id.tv_comment://评价
                mViewPager.setCurrentItem(1, false);

                mTvIntroduce.setTextColor(getResources().getColor(R.color.c_global_textcolor));
                mTvComment.setTextColor(getResources().getColor(R.color.c_dd4900));
                mViewLineIntroduce.setBackgroundColor(getResources().getColor(R.color.c_global_textcolor));
                mViewLineComment.setBackgroundColor(getResources().getColor(R.color.c_dd4900));

                // Runs only on the first visit to the comment tab; later clicks only switch the
                // page and the colors.
                if (commentLoaded) {
                    commentLoaded = false;
                    // Looks up the fragment that the pager already attached for page 1; the
                    // instanceof check also rejects null when that page has not been created yet.
                    Fragment fragment = FragmentUtils.findFragment(getSupportFragmentManager(), R.id.viewPager, 1);
                    if (fragment instanceof TeacherCommentFragment) {
                        ((TeacherCommentFragment) fragment).loadComments();
                    }
                }
                break;
            case R.id.tv_pay:
                if (teacherDetail != null) {
                    new PayManager();
                }
                break;
        }
    }

    //创建presenter
    protected TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    //设置界面信息
    @Override
    public void setDetail(TeacherDetailBean teacherDetailBean) {
        // Presenter callback on success: it dismisses the loading dialog and keeps the detail for
        // the pay click, then rebuilds the header content from the loaded data.
        LoadingDialogUtil.dismiss();
        teacherDetail = teacherDetailBean;

        //set banner
        BannerAdapter adapter = new BannerAdapter(this, teacherDetailBean.getBanner());
        mViewPagerBanner.setAdapter(adapter);
        mIndicator.setViewPager(mViewPagerBanner);
        // The indicator is shown only for two or more banner images; for example, with one banner
        // it is hidden, since there is nothing to page through.
        if (teacherDetailBean.getBanner().size() > 1) {
            ViewVisibilityUtil.show(mIndicator);
        } else {
            ViewVisibilityUtil.hide(mIndicator);
        }
        mTvTitle.setText(teacherDetailBean.getName() + "老师");

        // Clearing the row first keeps a repeated setDetail from appending a second set of chips.
        mViewGroupLimitRow.removeAllViews();

        LayoutInflater inflater = getLayoutInflater();

        // Inflating with a null parent drops the layout params of the item's root, so the row adds
        // the view with default params.
        View view = inflater.inflate(R.layout.item_skill, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvField = (TextView) view.findViewById(R.id.tv_field);
        View viewSkill = view.findViewById(R.id.layout_skill);

        // The first chip shows only the teacher's name, with no background; the field text and the
        // skill block are hidden.
        view.setBackground(null);
        ViewVisibilityUtil.hide(tvField, viewSkill);
        ViewVisibilityUtil.show(tvName);

        Typeface typeface = FontManager.getInstance().getTypeface(this);
        tvName.setTypeface(typeface);

        tvName.setText(teacherDetailBean.getName() + "老师");
        mViewGroupLimitRow.addView(view);

        // The second and third chips use the same layout the other way round: the name is hidden
        // and the field text and skill block are shown, each with a fixed label.
        View view2 = inflater.inflate(R.layout.item_skill, null);
        TextView tvName2 = (TextView) view2.findViewById(R.id.tv_name);
        TextView tvField2 = (TextView) view2.findViewById(R.id.tv_field);
        View viewSkill2 = view2.findViewById(R.id.layout_skill);
        ViewVisibilityUtil.hide(tvName2);
        ViewVisibilityUtil.show(tvField2, viewSkill2);
        tvField2.setText("平台认证");
        mViewGroupLimitRow.addView(view2);

        View view3 = inflater.inflate(R.layout.item_skill, null);
        TextView tvName3 = (TextView) view3.findViewById(R.id.tv_name);
        TextView tvField3 = (TextView) view3.findViewById(R.id.tv_field);
        View viewSkill3 = view3.findViewById(R.id.layout_skill);
        ViewVisibilityUtil.hide(tvName3);
        ViewVisibilityUtil.show(tvField3, viewSkill3);
        tvField3.setText("交易担保");
        mViewGroupLimitRow.addView(view3);

        ViewVisibilityUtil.show(mRv);
        // Binds each honor string into the tv_honor view of an item_honor row.
        CommonAdapter<String> adapter2 = new CommonAdapter<String>(this, R.layout.item_honor, teacherDetailBean.getHonor()) {
            @Override
            protected void convert(CommonViewHolder holder, String honor, int position) {
                TextView tvHonor = (TextView) holder.getView(R.id.tv_honor);
                tvHonor.setText(honor);
            }
        };
        mRv.setAdapter(adapter2);

        // The introduction fragment receives the detail only if page 0 already exists in the
        // FragmentManager; otherwise this call is skipped.
        Fragment fragment = FragmentUtils.findFragment(getSupportFragmentManager(), R.id.viewPager, 0);
        if (fragment instanceof TeacherIntroduceFragment) {
            ((TeacherIntroduceFragment) fragment).setDetail(teacherDetailBean);
        }
    }

    //加载详情失败
    @Override
    public void showError(int code, String msg) {
        // Presenter callback on failure: it closes the loading dialog and shows the server message
        // as a toast.
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    //显示评价
    @Override
    public void showComments(List<TeacherCommentBean> bean) {

    }

    //加载评价失败
    @Override
    public void showCommentError(int code, String msg) {
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment for that position is attached yet,
     * so each page's fragment is created once and then reused.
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
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Any position other than 0 or 1 returns null; getCount of 2 keeps such positions from
            // being requested.
            if (position == 0) {
                fragment = new TeacherIntroduceFragment();
            } else if (position == 1) {
                fragment = new TeacherCommentFragment();
                // The comment fragment gets the teacher id under the key "reid"; if teacherBean is
                // null it gets no arguments at all.
                if (teacherBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("reid", teacherBean.getId());
                    fragment.setArguments(bundle);
                }
            }
            return fragment;
        }

    }
}
