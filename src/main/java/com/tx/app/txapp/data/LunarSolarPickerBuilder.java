/*
 * Builds a date and time picker dialog inside the activity's content view. Dates run from 1
 * January 1940 to the calendar that CalendarUtils.getTodayCalendar returns, and a custom header
 * switches between solar and lunar display. The picker is kept in a field because the header's
 * click handlers call it later. The complete button hands the chosen date to the
 * OnTimeSelectListener that was passed in, then closes the dialog. The isLunar field records the
 * chosen mode and keeps its value across builds on the same instance.
 */
package com.tx.app.txapp.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tx.app.txapp.R;

import java.util.Calendar;
import java.util.Date;

public class LunarSolarPickerBuilder {
    /**
     * Assigned when build() returns; the header handlers read it only when clicked, which happens
     * after that.
     */
    private TimePickerView pickerView;
    /**
     * Starts false, so a new builder begins in solar mode; only the header taps change it.
     */
    private boolean isLunar;

    public TimePickerView buildLunarSolarPicker(final Context context, Calendar curCalendar,
                                                boolean showHour, boolean showMinute, OnTimeSelectListener onTimeSelectListener) {
        // Only year, month and day are overwritten below, so the start bound keeps the current
        // time of day.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = CalendarUtils.getTodayCalendar();
        startCalendar.set(Calendar.YEAR, 1940);
        startCalendar.set(Calendar.MONTH, 0);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        //时间选择器
        pickerView = new TimePickerBuilder(context, onTimeSelectListener)
                .setType(new boolean[]{true, true, true, showHour, showMinute, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .isDialog(true)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Date changes made while scrolling are ignored; a date is reported only
                    // through the complete button.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setLayoutRes(R.layout.pickerview_lunar_solar2, new CustomListener() {
                    // The custom layout replaces the default header. It must contain the four view
                    // ids looked up below, or findViewById returns null and setting a listener
                    // throws.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvComplete = (TextView) v.findViewById(R.id.tv_complete);
                        final TextView tvSolar = (TextView) v.findViewById(R.id.tv_solar);
                        final TextView tvLunar = (TextView) v.findViewById(R.id.tv_lunar);
                        tvSolar.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Does nothing when already in solar mode, so repeated taps
                                // neither restyle the tabs nor reset the picker.
                                if (isLunar) {
                                    //不是阳历
                                    isLunar = false;
                                    // Restyles the two tabs so the solar one looks active before
                                    // the picker switches its columns.
                                    tvSolar.setTextColor(Color.WHITE);
                                    tvLunar.setTextColor(context.getResources().getColor(R.color.c_global_textcolor));
                                    tvSolar.setBackgroundResource(R.drawable.shape_pickerview_header_solar);
                                    tvLunar.setBackground(null);
                                    //处理相关的显示逻辑变化
                                    pickerView.setLunarCalendar(false);
                                }
                            }
                        });
                        tvLunar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This tab tests the picker's own lunar flag, while the solar tab
                                // tests the isLunar field. Each switch updates both.
                                boolean lunarMode = pickerView.isLunarCalendar();
                                if (!lunarMode) {
                                    isLunar = true;
                                    tvSolar.setTextColor(context.getResources().getColor(R.color.c_global_textcolor));
                                    tvLunar.setTextColor(Color.WHITE);
                                    tvSolar.setBackground(null);
                                    tvLunar.setBackgroundResource(R.drawable.shape_pickerview_header_lunar);
                                    //处理相关的显示逻辑变化
                                    pickerView.setLunarCalendar(true);
                                }
                            }
                        });
                        if (isLunar) {
                        } else {
                            //正常显示 阳历
                        }

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel closes the dialog without delivering a date.
                                pickerView.dismiss();
                            }
                        });
                        tvComplete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the selected date to the OnTimeSelectListener
                                // given to the builder, and only then is the dialog closed.
                                pickerView.returnData();
                                //时间选择之后 自动隐藏
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(22)
                .setTextColorOut(Color.parseColor("#9a999a"))
                .setTextColorCenter(context.getResources().getColor(R.color.c_black))
                .setDate(curCalendar)
                .setRangDate(startCalendar, endCalendar)  //日期的范围，时间范围
                .setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The Context is cast to Activity to reach the content view, so any other Context throws
        // ClassCastException here. Year, month and day columns always show; hour and minute follow
        // the flags; seconds never show.
        return pickerView;
    }
}
