/*
 * Hosts the almanac screen and hands most of the work to AlmanacPresenter, which receives the
 * activity itself and whose view fields are public. initData creates selectedDate and the
 * presenter, then starts the presenter with the saved state. initView styles the header and builds
 * a lunar/solar date picker whose chosen date is written into selectedDate and passed to the
 * presenter. The middle header opens the picker, and every other bound click, including unlisted
 * ids, goes to presenter.handleClick.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.almanac.AlmanacPresenter;
import com.tx.app.txapp.data.LunarSolarPickerBuilder;
import com.tx.app.txapp.enums.SwitchShowType;
import com.tx.app.txapp.view.NoScrollGridView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AlmanacActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.gridView_bottom)
    public NoScrollGridView noScrollGridView;
    @BindView(R.id.layout_placeholder)
    public View mView;

    private AlmanacPresenter almanacPresenter;
    private TimePickerView datePicker;
    /**
     * The picker writes into this same Calendar rather than replacing it, so any holder of the
     * reference sees the newly chosen date.
     */
    public Calendar selectedDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_almanac;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        selectedDate = Calendar.getInstance();
        almanacPresenter = new AlmanacPresenter(this);
        almanacPresenter.start(savedInstanceState);
    }

    @Override
    public void initView() {
        ViewVisibilityUtil.makeVisible(mIvMid);
        mIvMid.setImageResource(R.mipmap.icon_arrow_down);
        mIvMid.setColorFilter(getResources().getColor(R.color.c_white));
        mTvTitle.setTextColor(getResources().getColor(R.color.c_white));
        mTvRightTitle.setBackgroundResource(R.drawable.shape_circle_white_today);
        mTvRightTitle.setTextColor(Color.WHITE);
        mTvRightTitle.setPadding(0, 0, 0, 0);
        // The cast requires the header's right title to sit in a RelativeLayout; any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTvRightTitle.getLayoutParams();
        // Makes a 25dp square badge with a 15dp right margin; padding is cleared above so the
        // single character fits centered.
        lp.width = ScreenUtil.dp2px(this, 25);
        lp.height = ScreenUtil.dp2px(this, 25);
        lp.setMargins(0, 0, ScreenUtil.dp2px(this, 15), 0);
        mTvRightTitle.setLayoutParams(lp);
        mTvRightTitle.setText("今");
        mTvRightTitle.setGravity(Gravity.CENTER);
        ViewVisibilityUtil.show(mTvRightTitle);

        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current time; the two false flags are passed to the builder as
        // they stand.
        datePicker = new LunarSolarPickerBuilder().buildLunarSolarPicker(this, calendar, false, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate.setTime(date);
                // Every presenter call is guarded because the picker callback and clicks only work
                // once initData has created the presenter.
                if (almanacPresenter != null)
                    almanacPresenter.showDate(selectedDate);
            }
        });
        if (almanacPresenter != null)
            almanacPresenter.setupViews(null);
    }

    @OnClick({R.id.layout_mid,//切换年月日
            R.id.tv_header_right, R.id.tv_all,R.id.tv_marry,R.id.tv_open,R.id.tv_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_mid://切换年月日
                if (datePicker != null)
                    datePicker.show();
                break;
            case R.id.tv_header_right:
            case R.id.tv_all://日历全部
            case R.id.tv_marry:
            case R.id.tv_open:
            case R.id.tv_house:
            // default shares this branch, so an id added to @OnClick without its own case still
            // goes to handleClick.
            default:
                if (almanacPresenter != null)
                    almanacPresenter.handleClick(view);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before super.onDestroy, while the activity's views are still
        // there.
        if (almanacPresenter != null)
            almanacPresenter.release();
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base teardown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The ALMANAC type tells the shared presenter which screen the result came from; request,
        // result and data go through unchanged.
        if (almanacPresenter != null)
            almanacPresenter.handleActivityResult(requestCode, resultCode, data, SwitchShowType.ALMANAC.getType());

    }
}
