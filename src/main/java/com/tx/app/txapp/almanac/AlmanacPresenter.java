/*
 * Drives the almanac screen of AlmanacActivity: it wires the activity's pager, grid and title
 * views, passes data requests to the presenter-package model and gets the results back through the
 * AlmanacContract.View2 callbacks. Calls must run in order. start creates and attaches the model.
 * setupViews builds the pager adapter and asks the model to preload around the selected day. The
 * model's refreshAlmanac callback then installs the adapter and requests the bottom grid items,
 * which arrive in showCsItems. The year, month and day fields and activity.selectedDate hold the
 * shown day; page swipes, showDate and picker results update them, and release tears everything
 * down.
 */
package com.tx.app.txapp.almanac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.AlmanacActivity;
import com.tx.app.txapp.activity.YiJiActivity;
import com.tx.app.txapp.activity.YiJiCategoryActivity;
import com.tx.app.txapp.adapter.AlmanacAdapter3;
import com.tx.app.txapp.adapter.BottomItemAdapter;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.data.CalendarUtils;
import com.tx.app.txapp.data.UrlRouter;
import com.tx.app.txapp.enums.SwitchShowType;
import com.tx.app.txapp.listener.ConfirmListener;
import com.tx.app.txapp.presenter.AlmanacContract;
import com.tx.app.txapp.view.viewpager.ViewPagerScroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class AlmanacPresenter implements ConfirmListener, AlmanacContract.View2 {

    private AlmanacActivity activity;
    private AlmanacAdapter3 almanacAdapter;
    /**
     * Model from the presenter package with the same simple name as this class. It stays null
     * until start runs, so setupViews and refreshAlmanac need start to have been called first.
     */
    private com.tx.app.txapp.presenter.AlmanacPresenter model;
    /**
     * The last shown day, with a 1-based month (Calendar.MONTH plus one). showDate compares
     * against these three fields when forceTo is true.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Backing list for the bottom grid. It is refilled in place by showCsItems because this same
     * list object is handed to BottomItemAdapter and read by position in the grid click handler.
     */
    private List<BaseCSItem> items = new ArrayList<>();
    private BottomItemAdapter gridAdapter;

    public AlmanacPresenter(AlmanacActivity activity) {
        this.activity = activity;
    }

    public void start(Bundle savedInstanceState) {
        model = new com.tx.app.txapp.presenter.AlmanacPresenter();
        model.attachView(this);
    }

    public void setupViews(View v) {
        activity.mView.requestFocus();
        activity.noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes items directly, so it is valid only while the grid shows
                // the list in its own order.
                BaseCSItem item = items.get(position);
                UrlRouter.openWebItem(activity, item, "");
            }
        });
        gridAdapter = new BottomItemAdapter(activity, items);
        activity.noScrollGridView.setAdapter(gridAdapter);
        //添加一个自定义的scroller.
        ViewPagerScroller scroller = new ViewPagerScroller(activity);
        scroller.setDuration(600);
        scroller.replaceScroller(activity.mViewPager);
        System.currentTimeMillis();
        almanacAdapter = new AlmanacAdapter3(activity, this);
        activity.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (almanacAdapter != null) {
                    almanacAdapter.setSelectedPosition(position);
                }

                // Each pager page is one day. CalendarUtils maps the page index back to its date,
                // which becomes the activity's selected date and the cached year, month and day.
                Calendar cal = CalendarUtils.getCalendarByPosition(position);
                activity.selectedDate = cal;
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH) + 1;
                day = cal.get(Calendar.DAY_OF_MONTH);

                // The title shows the year and the 1-based month, so a Calendar.MONTH of 0 appears
                // as month 1.
                activity.mTvTitle.setText(String.format("%1$d年%2$d月", year, month));
                updateTodayButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        Calendar currentCalendar = CalendarUtils.getStartCalendar();
        // The page index is whole days since CalendarUtils' start calendar. The millisecond
        // difference is divided by one day's millis and truncated, so a 10.5-day difference gives
        // page 10.
        int position = (int) ((activity.selectedDate.getTimeInMillis() - currentCalendar.getTimeInMillis()) / CalendarUtils.getDayMillis());
        if (almanacAdapter != null) {
            almanacAdapter.setSelectedPosition(position);
            // The loading dialog stays up until the model answers through refreshAlmanac, which
            // dismisses it.
            LoadingDialogUtil.show(activity);
            // Preloading fills the adapter's own data cache around the starting page. The pager
            // has no adapter until refreshAlmanac sets it.
            model.preloadAlmanac(position, almanacAdapter.getDataCache());
        }
    }

    /**
     * Shows the header's right-hand title, which handleClick uses to reset to today, only when the
     * selected date is not the current day. The other date values read here do not affect any
     * view.
     */
    private void updateTodayButton() {

        Calendar calendar = activity.selectedDate;
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);

        if (DateUtil.isSameDay(Calendar.getInstance(), calendar)) {
            ViewVisibilityUtil.hide(activity.mTvRightTitle);
        } else {
            ViewVisibilityUtil.show(activity.mTvRightTitle);
        }
    }

    /**
     * Moves the pager to the page for calendar without animation, then updates the cached date and
     * the title. With forceTo true this happens only when the day differs from the cached year,
     * month and day. With forceTo false it always happens, even for the day already shown.
     */
    public void showDate(Calendar calendar, boolean forceTo) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (forceTo) {
            if (year != this.year || month != this.month || day != this.day) {
                int position = CalendarUtils.getPosition(calendar);
                if (almanacAdapter != null) {
                    almanacAdapter.setSelectedPosition(position);
                }
                activity.mViewPager.setCurrentItem(position, false);

                this.year = calendar.get(Calendar.YEAR);
                this.month = calendar.get(Calendar.MONTH) + 1;
                this.day = calendar.get(Calendar.DAY_OF_MONTH);

                activity.mTvTitle.setText(String.format("%1$d年%2$d月", this.year, this.month));
            }
        } else {
            int position = CalendarUtils.getPosition(calendar);
            if (almanacAdapter != null) {
                almanacAdapter.setSelectedPosition(position);
            }
            activity.mViewPager.setCurrentItem(position, false);

            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH) + 1;
            this.day = calendar.get(Calendar.DAY_OF_MONTH);

            activity.mTvTitle.setText(String.format("%1$d年%2$d月", this.year, this.month));

        }
    }

    public void showDate(Calendar calendar) {
        showDate(calendar, false);
    }

    /**
     * Opens the keyword search screen with request code 51, the same code the category screen
     * uses, so both results go through handleActivityResult. The yj extra is always 0 here.
     */
    public void openSearch(String keyword) {
        Intent mIntent = new Intent(activity, YiJiActivity.class);
        mIntent.putExtra("keyword", keyword);
        mIntent.putExtra("yj", 0);
        activity.startActivityForResult(mIntent, 51);
    }

    @Override
    public void onKeywordPicked(String keyword, String title) {

    }

    @Override
    public void showCsItems(List<BaseCSItem> items) {
        // Clearing before adding makes each call replace the previous items rather than append to
        // them; an empty list empties the grid.
        this.items.clear();
        this.items.addAll(items);
        // The adapter is null until setupViews runs. The list is still updated, so an adapter
        // created later sees it.
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int code, String msg) {

    }

    /**
     * Model callback after preloading. Only now is the adapter attached to the pager; the pager
     * then jumps to index without animation, the today button is refreshed and the bottom grid
     * items are requested, which come back in showCsItems.
     */
    @Override
    public void refreshAlmanac(int index) {
        LoadingDialogUtil.dismiss();
        activity.mViewPager.setAdapter(almanacAdapter);
        activity.mViewPager.setCurrentItem(index, false);
        updateTodayButton();
        model.loadCsItems("128", "5");
    }

    @Override
    public void onConfirm() {
        Intent mIntent2 = new Intent(activity,
                YiJiCategoryActivity.class);
        activity.startActivityForResult(mIntent2, 51);
    }

    /**
     * Detaches the model first. Then the adapter refreshes, the ViewHolder of each page view it
     * tracks is released and its data cache is emptied. Each step is skipped if start or
     * setupViews never ran.
     */
    public void release() {
        if (model != null) {
            model.detachView();
        }
        if (almanacAdapter != null) {
            almanacAdapter.refresh();
            Map<Integer, View> views = almanacAdapter.getViewsByPosition();
            for (Map.Entry<Integer, View> entry : views.entrySet()) {
                View v = views.get(entry.getKey());
                // Only views whose tag is the adapter's ViewHolder are released; views with other
                // tags are left as they are.
                if (v.getTag() instanceof AlmanacAdapter3.ViewHolder) {
                    ((AlmanacAdapter3.ViewHolder) v.getTag()).release();
                }
            }
            almanacAdapter.getDataCache().clear();
        }
    }

    /**
     * Handles results for request code 51 only. The year, month and day extras are parsed with
     * Integer.valueOf, which throws NumberFormatException when an extra is missing or not a
     * number. The cached fields are overwritten before the switch type is checked, and the pager
     * moves only in the almanac display mode.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, int switchType) {
        if (requestCode == 51) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String years = data.getStringExtra("year");
                String months = data.getStringExtra("month");
                String days = data.getStringExtra("day");
                year = Integer.valueOf(years);
                month = Integer.valueOf(months);
                day = Integer.valueOf(days);
                if (switchType == SwitchShowType.ALMANAC.getType()) {
                    Calendar currentCal = Calendar.getInstance();
                    // The calendar keeps the current time of day, and the month goes back to
                    // Calendar's 0-based form, so a returned month of 3 is set as 2.
                    currentCal.set(year, month - 1, day);
                    activity.selectedDate = currentCal;
                    // The cached fields already equal the picked day at this point, so the
                    // non-forcing showDate is needed. The forcing variant would see no change and
                    // skip the move.
                    showDate(currentCal);
                }
            }
        }
    }

    /**
     * Maps the header and shortcut views to actions: three keyword searches, the full category
     * list and a reset to today.
     */
    public void handleClick(View v){
        switch (v.getId()) {
            case R.id.tv_marry:
                openSearch("结婚");
                break;
            case R.id.tv_open:
                openSearch("开业");
                break;
            case R.id.tv_house:
                openSearch("搬家");
                break;
            case R.id.tv_all:
                Intent mIntent2 = new Intent(activity,
                        YiJiCategoryActivity.class);
                activity.startActivityForResult(mIntent2, 51);
                break;
            case R.id.tv_header_right:
                // 重置还原成今天显示.
                showDate(Calendar.getInstance(), true);
                break;
        }
    }


}
