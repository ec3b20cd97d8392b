/*
 * Static view helpers: they read the status bar height from the platform dimension resource and
 * build a dialog-style date-time picker limited to dates from 1940 to today. fillLimitRow syncs a
 * row of child views with a list of titles. It reuses existing children first, then adds new ones
 * through the ViewProvider or removes extras, so repeated calls avoid rebuilding the whole row.
 */
package com.tx.app.txapp.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeCheckListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.listener.ViewProvider;
import com.tx.app.txapp.view.MyViewGroupLimitRow;

import java.util.Calendar;
import java.util.List;

public class ViewUtils {

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Returns the height in pixels, or -1 when the platform has no status_bar_height
        // dimension.
        int statusBarHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 创建时间选择器
     */
    public static TimePickerView createTimePicker(Context context, Calendar selectedDate,
                                          OnTimeSelectListener listener, OnTimeCheckListener timeCheckListener) {

        Calendar startCalendar =Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1940; the hour, minute and second
        // fields keep the current time's values.
        startCalendar.set(1940, 0, 1);
        Calendar endCalendar = CalendarUtils.getTodayCalendar();

        // The six flags map to year, month, day, hour, minute and second; the final false hides
        // seconds.
        boolean[] enableDays = new boolean[]{true, true, true, true, true, false};
        // The context is cast to Activity so the dialog can attach to the window's content view;
        // passing any other Context throws ClassCastException.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setType(enableDays)// 年、月、日、时、分显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setTimeCheckListener(timeCheckListener)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startCalendar, endCalendar)
                .setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)).build();
        return pvTime;
    }

    /**
     * titles must hold at least itemCount entries. Only TextView children get their text updated;
     * other children keep their content. An itemCount of 0 just hides the row and leaves its
     * children in place.
     */
    public static void fillLimitRow(List<String> titles, int itemCount, MyViewGroupLimitRow row, ViewProvider viewProvider) {
        if (itemCount == 0) {
            // 没有内容时隐藏
            ViewVisibilityUtil.hide(row);
        } else {
            ViewVisibilityUtil.show(row);
            int childCount = row.getChildCount();
            // Existing children are reused by index. For example, 3 children and 5 items update
            // the 3 texts and create views for titles[3] and titles[4].
            if (childCount > 0) {

                // 将子元素更新成新的内容
                if (itemCount > childCount) {
                    for (int i =0; i<childCount; i++) {
                        View childView = row.getChildAt(i);
                        String content = titles.get(i);
                        if (childView instanceof TextView) {
                            TextView tv = (TextView) childView;
                            tv.setText(content);
                        }
                    }
                    // 多出来的添加进去
                    int diff = itemCount - childCount;
                    // When viewProvider is null or returns null, nothing is added, so the row can
                    // end with fewer children than itemCount.
                    for (int i = 0; i < diff; i++) {
                        String title = titles.get(i + childCount);
                        if (viewProvider != null) {
                            View childView = viewProvider.createView(title);
                            if (childView != null) {
                                row.addView(childView);
                            }
                        }
                    }
                } else if (itemCount < childCount) {
                    // 多出来的移除
                    int diff = childCount - itemCount;
                    // Removing at index itemCount repeatedly works because later children shift
                    // down. With 5 children and 2 items, index 2 is removed three times.
                    for (int i = 0; i < diff; i++) {
                        row.removeViewAt(itemCount);
                    }

                    for (int i =0; i<itemCount; i++) {
                        View childView = row.getChildAt(i);
                        String content = titles.get(i);
                        if (childView instanceof TextView) {
                            TextView tv = (TextView) childView;
                            tv.setText(content);
                        }
                    }

                } else {
                    // 数量相等，直接更新
                    for (int i =0; i<childCount; i++) {
                        View childView = row.getChildAt(i);
                        String content = titles.get(i);
                        if (childView instanceof TextView) {
                            TextView tv = (TextView) childView;
                            tv.setText(content);
                        }
                    }
                }

            } else {
                // An empty row is built entirely through viewProvider, one view per title in
                // order.
                for (int i = 0; i < itemCount; i++) {
                    String title = titles.get(i);
                    if (viewProvider != null) {
                        View childView = viewProvider.createView(title);
                        if (childView != null) {
                            row.addView(childView);
                        }
                    }
                }
            }
        }
    }
}
