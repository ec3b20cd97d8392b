// Stand-in for Android-PickerView (fork) com.bigkoo.pickerview.view.TimePickerView, written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A date/time picker: one wheel per field enabled by the builder's type (year, month, day, hour, minute,
 * second), limited to the range and starting at the date given to the builder. Shown in a dialog or over
 * the decor view. {@link #returnData()} hands the chosen date to the OnTimeSelectListener unless the
 * date check refuses it. In lunar mode (Android 7 and later, through the framework's ICU ChineseCalendar)
 * the year/month/day wheels show the Chinese calendar; the date delivered is always the solar one.
 */
public class TimePickerView implements NumberPicker.OnValueChangeListener, View.OnClickListener {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final PickerOptions mOptions;
    private final Context mContext;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    private final WheelView[] mWheels = new WheelView[6];
    private TextView mBtnSubmit;
    private TextView mBtnCancel;
    private Dialog mDialog;
    private boolean mShowing;

    private boolean mLunar;
    private DateSystem mSystem;
    private final Calendar mStart;
    private final Calendar mEnd;
    // range and selection, in the current date system
    private int mStartYear, mStartMonthIdx, mStartDay, mEndYear, mEndMonthIdx, mEndDay;
    private int mYear, mMonthIdx, mDay;
    private int mMinMonthIdx, mMinDay;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        mContext = options.context;
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : dateOf(1900, 0, 1);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : dateOf(2100, 11, 31);

        mRootView = new FrameLayout(mContext);
        mRootView.setBackgroundColor(0x60000000);
        mRootView.setClickable(true);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mContentContainer = new LinearLayout(mContext);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(options.bgColorWheel);
        mContentContainer.setClickable(true);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mRootView.addView(mContentContainer, contentLp);

        ViewGroup wheelParent;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(mContext).inflate(options.layoutRes, mContentContainer, false);
            mContentContainer.addView(custom);
            for (int i = 0; i < 6; i++) {
                View v = findByName(custom, WHEEL_IDS[i]);
                if (v instanceof WheelView) {
                    mWheels[i] = (WheelView) v;
                }
            }
            View timepicker = findByName(custom, "timepicker");
            wheelParent = timepicker instanceof ViewGroup ? (ViewGroup) timepicker : null;
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            mContentContainer.addView(createTitleBar());
            wheelParent = null;
        }
        if (wheelParent == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            mContentContainer.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            wheelParent = row;
        }
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) {
                mWheels[i] = new WheelView(mContext);
                wheelParent.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            WheelView wheel = mWheels[i];
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextSizeSp(options.textSizeContent);
            wheel.setOnValueChangedListener(this);
        }

        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(mStart)) {
            date = (Calendar) mStart.clone();
        } else if (date.after(mEnd)) {
            date = (Calendar) mEnd.clone();
        }
        fillTimeWheel(3, 24, date.get(Calendar.HOUR_OF_DAY));
        fillTimeWheel(4, 60, date.get(Calendar.MINUTE));
        fillTimeWheel(5, 60, date.get(Calendar.SECOND));
        setSystem(false, date);
    }

    // ---------------------------------------------------------------- public API

    public void show() {
        if (mShowing) {
            return;
        }
        if (mOptions.isDialog) {
            if (mDialog == null) {
                mDialog = new Dialog(mContext);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setCanceledOnTouchOutside(true);
                mRootView.setBackgroundColor(Color.TRANSPARENT);
                mDialog.setContentView(mRootView);
                Window window = mDialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                mDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(android.content.DialogInterface dialog) {
                        mShowing = false;
                    }
                });
            }
            mDialog.show();
        } else {
            ViewGroup decor = mOptions.decorView;
            if (decor == null && mContext instanceof Activity) {
                decor = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            if (decor == null) {
                return;
            }
            if (mRootView.getParent() == null) {
                decor.addView(mRootView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mShowing = true;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (!mOptions.isDialog && mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** Hands the date on the wheels to the OnTimeSelectListener, unless the date check refuses it. */
    public void returnData() {
        deliver(null);
    }

    /** Switches the year/month/day wheels between the solar and the Chinese (lunar) calendar, keeping the date. */
    public void setLunarCalendar(boolean lunar) {
        Calendar date = getSelectedCalendar();
        setSystem(lunar, date);
    }

    public boolean isLunarCalendar() {
        return mLunar;
    }

    // ---------------------------------------------------------------- wheels

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == mWheels[0] || picker == mWheels[1] || picker == mWheels[2]) {
            int year = mStartYear + mWheels[0].getCurrentItem();
            int monthIdx = mMonthIdx;
            int day = mDay;
            if (picker == mWheels[1]) {
                monthIdx = mMinMonthIdx + mWheels[1].getCurrentItem();
            } else if (picker == mWheels[2]) {
                day = mMinDay + mWheels[2].getCurrentItem();
            }
            select(year, monthIdx, day);
        }
        if (mOptions.timeSelectChangeListener != null) {
            mOptions.timeSelectChangeListener.onTimeSelectChanged(getSelectedCalendar().getTime());
        }
    }

    private void setSystem(boolean lunar, Calendar date) {
        if (lunar && Build.VERSION.SDK_INT < 24) {
            lunar = false;
        }
        mLunar = lunar;
        mSystem = lunar ? new LunarSystem() : new SolarSystem();
        int[] s = mSystem.fromSolar(mStart);
        int[] e = mSystem.fromSolar(mEnd);
        mStartYear = s[0];
        mStartMonthIdx = s[1];
        mStartDay = s[2];
        mEndYear = e[0];
        mEndMonthIdx = e[1];
        mEndDay = e[2];
        int[] d = mSystem.fromSolar(date);
        select(d[0], d[1], d[2]);
    }

    /** Selects the date (clamped to the range) and refills the year/month/day wheels. */
    private void select(int year, int monthIdx, int day) {
        year = clamp(year, mStartYear, mEndYear);
        int monthCount = mSystem.monthCount(year);
        mMinMonthIdx = year == mStartYear ? mStartMonthIdx : 0;
        int maxMonthIdx = year == mEndYear ? mEndMonthIdx : monthCount - 1;
        monthIdx = clamp(monthIdx, mMinMonthIdx, maxMonthIdx);
        int daysInMonth = mSystem.daysIn(year, monthIdx);
        mMinDay = year == mStartYear && monthIdx == mStartMonthIdx ? mStartDay : 1;
        int maxDay = year == mEndYear && monthIdx == mEndMonthIdx ? Math.min(mEndDay, daysInMonth) : daysInMonth;
        day = clamp(day, mMinDay, maxDay);
        mYear = year;
        mMonthIdx = monthIdx;
        mDay = day;

        String[] labels = mOptions.labels;
        String[] years = new String[mEndYear - mStartYear + 1];
        for (int y = mStartYear; y <= mEndYear; y++) {
            years[y - mStartYear] = mSystem.yearText(y) + label(labels, 0);
        }
        String[] months = new String[maxMonthIdx - mMinMonthIdx + 1];
        for (int m = mMinMonthIdx; m <= maxMonthIdx; m++) {
            months[m - mMinMonthIdx] = mSystem.monthText(year, m) + (mLunar ? "" : label(labels, 1));
        }
        String[] days = new String[maxDay - mMinDay + 1];
        for (int dd = mMinDay; dd <= maxDay; dd++) {
            days[dd - mMinDay] = mSystem.dayText(dd) + (mLunar ? "" : label(labels, 2));
        }
        mWheels[0].setItems(years, year - mStartYear);
        mWheels[1].setItems(months, monthIdx - mMinMonthIdx);
        mWheels[2].setItems(days, day - mMinDay);
    }

    private void fillTimeWheel(int index, int count, int selected) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = (i < 10 ? "0" + i : String.valueOf(i)) + label(mOptions.labels, index);
        }
        mWheels[index].setItems(items, selected);
    }

    private Calendar getSelectedCalendar() {
        Calendar c = mSystem.toSolar(mYear, mMonthIdx, mDay);
        c.set(Calendar.HOUR_OF_DAY, mWheels[3].getCurrentItem());
        c.set(Calendar.MINUTE, mWheels[4].getCurrentItem());
        c.set(Calendar.SECOND, mWheels[5].getCurrentItem());
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** @return false when the date check refused the date */
    private boolean deliver(View clickView) {
        Date date = getSelectedCalendar().getTime();
        if (mOptions.timeCheckListener != null && mOptions.timeCheckListener.onTimeCheck(date)) {
            return false;
        }
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(date, clickView);
        }
        return true;
    }

    // ---------------------------------------------------------------- default title bar

    private View createTitleBar() {
        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFf5f5f5);
        int padding = dp(15);
        mBtnCancel = new TextView(mContext);
        mBtnCancel.setText("取消");
        mBtnCancel.setTextColor(0xFF057dff);
        mBtnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mBtnCancel.setPadding(padding, padding / 2, padding, padding / 2);
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit = new TextView(mContext);
        mBtnSubmit.setText("确定");
        mBtnSubmit.setTextColor(0xFF057dff);
        mBtnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mBtnSubmit.setPadding(padding, padding / 2, padding, padding / 2);
        mBtnSubmit.setOnClickListener(this);
        View space = new View(mContext);
        bar.addView(mBtnCancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(mBtnSubmit);
        return bar;
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnSubmit) {
            if (deliver(v)) {
                dismiss();
            }
        } else if (v == mBtnCancel) {
            dismiss();
        }
    }

    // ---------------------------------------------------------------- helpers

    private View findByName(View root, String name) {
        int id = mContext.getResources().getIdentifier(name, "id", mContext.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    private static String label(String[] labels, int index) {
        return labels != null && index < labels.length && labels[index] != null ? labels[index] : "";
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /** A calendar the year/month/day wheels are shown in; months are indexed 0..monthCount-1 within a year. */
    private interface DateSystem {
        int[] fromSolar(Calendar solar);

        Calendar toSolar(int year, int monthIdx, int day);

        int monthCount(int year);

        int daysIn(int year, int monthIdx);

        String yearText(int year);

        String monthText(int year, int monthIdx);

        String dayText(int day);
    }

    private static class SolarSystem implements DateSystem {
        @Override
        public int[] fromSolar(Calendar solar) {
            return new int[]{solar.get(Calendar.YEAR), solar.get(Calendar.MONTH), solar.get(Calendar.DAY_OF_MONTH)};
        }

        @Override
        public Calendar toSolar(int year, int monthIdx, int day) {
            return dateOf(year, monthIdx, day);
        }

        @Override
        public int monthCount(int year) {
            return 12;
        }

        @Override
        public int daysIn(int year, int monthIdx) {
            return dateOf(year, monthIdx, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public String yearText(int year) {
            return String.valueOf(year);
        }

        @Override
        public String monthText(int year, int monthIdx) {
            return String.valueOf(monthIdx + 1);
        }

        @Override
        public String dayText(int day) {
            return String.valueOf(day);
        }
    }

    /** Chinese calendar through android.icu (API 24+); a lunar year is numbered by the solar year its new year falls in. */
    private static class LunarSystem implements DateSystem {
        private static final int EPOCH_OFFSET = 2637;
        private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
                "七月", "八月", "九月", "十月", "冬月", "腊月"};
        private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
        private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

        /** year → list of {month, isLeap} */
        private final Map<Integer, List<int[]>> mMonths = new HashMap<>();

        private android.icu.util.ChineseCalendar lunarOf(int year, int[] month, int day) {
            android.icu.util.ChineseCalendar cc = new android.icu.util.ChineseCalendar();
            cc.clear();
            cc.set(android.icu.util.ChineseCalendar.EXTENDED_YEAR, year + EPOCH_OFFSET);
            cc.set(android.icu.util.ChineseCalendar.MONTH, month[0]);
            cc.set(android.icu.util.ChineseCalendar.IS_LEAP_MONTH, month[1]);
            cc.set(android.icu.util.ChineseCalendar.DAY_OF_MONTH, day);
            return cc;
        }

        private List<int[]> months(int year) {
            List<int[]> list = mMonths.get(year);
            if (list == null) {
                list = new ArrayList<>();
                android.icu.util.ChineseCalendar cc = lunarOf(year, new int[]{0, 0}, 1);
                while (cc.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) == year + EPOCH_OFFSET) {
                    list.add(new int[]{cc.get(android.icu.util.ChineseCalendar.MONTH),
                            cc.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH)});
                    cc.add(android.icu.util.ChineseCalendar.MONTH, 1);
                }
                mMonths.put(year, list);
            }
            return list;
        }

        @Override
        public int[] fromSolar(Calendar solar) {
            Calendar day = dateOf(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH), solar.get(Calendar.DAY_OF_MONTH));
            android.icu.util.ChineseCalendar cc = new android.icu.util.ChineseCalendar();
            cc.setTimeInMillis(day.getTimeInMillis());
            int year = cc.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET;
            int month = cc.get(android.icu.util.ChineseCalendar.MONTH);
            int leap = cc.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH);
            List<int[]> months = months(year);
            int idx = 0;
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i)[0] == month && months.get(i)[1] == leap) {
                    idx = i;
                    break;
                }
            }
            return new int[]{year, idx, cc.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH)};
        }

        @Override
        public Calendar toSolar(int year, int monthIdx, int day) {
            android.icu.util.ChineseCalendar cc = lunarOf(year, months(year).get(monthIdx), day);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(cc.getTimeInMillis());
            return dateOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public int monthCount(int year) {
            return months(year).size();
        }

        @Override
        public int daysIn(int year, int monthIdx) {
            return lunarOf(year, months(year).get(monthIdx), 1)
                    .getActualMaximum(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        }

        @Override
        public String yearText(int year) {
            return String.valueOf(year);
        }

        @Override
        public String monthText(int year, int monthIdx) {
            int[] m = months(year).get(monthIdx);
            return (m[1] == 1 ? "闰" : "") + MONTHS[m[0]];
        }

        @Override
        public String dayText(int day) {
            if (day == 10) {
                return "初十";
            } else if (day == 20) {
                return "二十";
            } else if (day == 30) {
                return "三十";
            }
            return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
        }
    }
}
