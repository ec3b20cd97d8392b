/*
 * Shows the days in a date range that are marked as suitable (宜) or unsuitable (忌) for a keyword
 * from the Intent. Tapping a day hands its year, month and day back to the caller as the result.
 * initData reads the keyword and type. initView builds the list header, sets the range from today
 * to 180 days later and starts the first query; showYiJi or showError then handle the presenter's
 * reply. The header toggle and both date pickers share startDate, endDate, toggleState and
 * pickingStart, and every query sends the current value of each of them. Each query shows a
 * loading dialog, which showYiJi and showError dismiss.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.listener.OnTimeCheckListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.NumberUtils;
import com.dh.commonutilslib.UiUtil;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.YiJiAdapter;
import com.tx.app.txapp.bean.YiJiBean;
import com.tx.app.txapp.presenter.YiJiContract;
import com.tx.app.txapp.presenter.YiJiPresenter;
import com.tx.app.txapp.data.CalendarUtils;
import com.tx.app.txapp.data.ViewUtils;
import com.tx.app.txapp.view.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YiJiActivity extends BaseMVPActivity implements OnClickListener, YiJiContract.View2 {

    @BindView(R.id.listView_yiji)
    ListView mListView;

    private String keyword; //宜忌关键词
    private int type;//宜、忌类型 0：宜  1：忌
    /**
     * Both dates are held as year-month-day with no zero padding, so month 3 and day 5 end in
     * "-3-5"; they are passed as they are to every query.
     */
    private String startDate;
    private String endDate;

    private YiJiAdapter adapter;
    private TextView titleView;
    private TextView totalView;
    private TextView startView;
    private TextView endView;

    /**
     * The adapter holds this same list, so replies clear and refill it in place instead of
     * assigning a new list.
     */
    private List<YiJiBean.DetailBean> details = new ArrayList<>();

    /**
     * Sent as the last argument of each query, and set again each time the header toggle changes.
     */
    private int toggleState = 0; //开关状态 0：关闭  1：打开
    /**
     * Set by showDatePicker and read by the picker callbacks to decide whether a date applies to
     * the start or the end of the range.
     */
    private boolean pickingStart = true;  //当前是否在选择开始时间

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different presenter here; the
        // casts below expect a YiJiPresenter.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yi_ji;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        keyword = getIntent().getStringExtra("keyword");
        // A missing "yj" extra defaults to 0, which is treated as 宜.
        type = getIntent().getIntExtra("yj", 0);
    }

    @Override
    public void initView() {
        // A type other than 0 or 1 leaves the title text unchanged.
        if (type == 0) {
            mTvTitle.setText("宜" + keyword);
        } else if (type == 1) {
            mTvTitle.setText("忌" + keyword);
        }

        // The header is added to the list, so it takes position 0 and every data row moves down by
        // one.
        View headView = getLayoutInflater().inflate(R.layout.head_yi_ji, null);
        titleView = headView.findViewById(R.id.tv_yj_title);
        totalView = headView.findViewById(R.id.tv_yj_total);
        startView = headView.findViewById(R.id.tv_yj_start);
        endView = headView.findViewById(R.id.tv_yj_end);
        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        ToggleButton toggleButton = headView.findViewById(R.id.toggleButton);
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean state) {
                // Flipping the toggle keeps the current range and keyword and only changes the
                // last query argument.
                if (state) {
                    toggleState = 1;
                } else {
                    toggleState = 0;
                }
                LoadingDialogUtil.show(YiJiActivity.this);
                ((YiJiPresenter) presenter).queryYiJi(startDate, endDate, keyword, type, toggleState);
            }
        });
        mListView.addHeaderView(headView);

        adapter = new YiJiAdapter(this, details);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps to details[i - 1] because of the header; a tap on the header (i
                // = 0) is ignored.
                if (i - 1 >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("year", details.get(i - 1).getTime().getY());
                    intent.putExtra("month", details.get(i - 1).getTime().getM());
                    intent.putExtra("day", details.get(i - 1).getTime().getD());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the month number used in the strings.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String start = year + "-" + month + "-" + day;
        String startDes = "开始" + year + "." + NumberUtils.formatTwoDigits(month)
                + "." + NumberUtils.formatTwoDigits(day) + " " + DateUtil.getWeekName(week)+" " + CalendarUtils.getLunarMonth(year, month, day)
                + CalendarUtils.getLunarDay(year, month, day);
        // The default end is 180 days after today, the widest span the picker check allows.
        calendar.add(Calendar.DAY_OF_MONTH, 180);
        String end = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        week = calendar.get(Calendar.DAY_OF_WEEK);
        String endDes = "结束" + year + "." + NumberUtils.formatTwoDigits(month)
                + "." + NumberUtils.formatTwoDigits(day) + " " + DateUtil.getWeekName(week)+" "+ CalendarUtils.getLunarMonth(year, month, day)
                + CalendarUtils.getLunarDay(year, month, day);
        startView.setText(startDes);
        endView.setText(endDes);
        // The fields are stored here so that later toggles and picker checks start from this
        // default range.
        startDate = start;
        endDate = end;
        LoadingDialogUtil.show(this);
        ((YiJiPresenter) presenter).queryYiJi(start, end, keyword, type, toggleState);
    }

    @Override
    public void showYiJi(YiJiBean yiJiBean) {
        LoadingDialogUtil.dismiss();
        // The title string resource is filled with the keyword and the title from the reply.
        titleView.setText(getString(R.string.s_yj_title, keyword, yiJiBean.getTitle()));
        String total = String.valueOf(yiJiBean.getNum());
        String msg;
        if (type == 0) {
            msg = "近期宜" + keyword + "的日子共有";
        } else {
            msg = "近期忌" + keyword + "的日子共有";
        }
        // Only the count is coloured: the span runs from msg.length() to msg.length() +
        // total.length(). With a two-character keyword msg has 10 characters, so a total of "12"
        // colours characters 10 to 12 and leaves 天 plain.
        SpannableStringBuilder builder = UiUtil.getColorText(msg + total + "天", getResources().getColor(R.color.c_red_btn), msg.length(), msg.length() + total.length());
        totalView.setText(builder);
        details.clear();
        details.addAll(yiJiBean.getDetail());
        // The null check covers a reply that arrives before initView has created the adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg, String code) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(YiJiActivity.this, errorMsg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yj_start:
                showDatePicker(true);
                break;

            case R.id.tv_yj_end:
                showDatePicker(false);
                break;
        }
    }

    /**
     * Opens a picker that starts at the current start or end date. The select callback updates one
     * end of the range and queries again. The check callback shows a toast and returns true for a
     * date that is not strictly inside the order and 180-day limits; it returns false otherwise.
     */
    private void showDatePicker(boolean isStart) {
        // Stored in a field because the callbacks read pickingStart, not the isStart parameter.
        pickingStart = isStart;
        Calendar startCalendar = null;
        if (isStart) {
            Date startTime = DateUtil.parse(startDate, "yyyy-MM-dd");
            startCalendar = Calendar.getInstance();
            startCalendar.setTime(startTime);
        } else {
            Date endTime = DateUtil.parse(endDate, "yyyy-MM-dd");
            startCalendar = Calendar.getInstance();
            startCalendar.setTime(endTime);
        }
        ViewUtils.createTimePicker(this, startCalendar, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String time;
                int year, month, day, week;
                if (pickingStart) {
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    week = calendar.get(Calendar.DAY_OF_WEEK);
                    // Uses the same unpadded year-month-day format as the default range in
                    // initView.
                    time = year + "-" + month + "-" + day;
                    String timeDes = "开始" + year + "." + NumberUtils.formatTwoDigits(month)
                            + "." + NumberUtils.formatTwoDigits(day) + " " + DateUtil.getWeekName(week)+" "
                            + CalendarUtils.getLunarMonth(year, month, day)+CalendarUtils.getLunarDay(year, month, day);
                    startView.setText(timeDes);
                    startDate = time;
                } else {
                    time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    week = calendar.get(Calendar.DAY_OF_WEEK);
                    String timeDes = "结束" + year + "." + NumberUtils.formatTwoDigits(month)
                            + "." + NumberUtils.formatTwoDigits(day) +" "+DateUtil.getWeekName(week)+ " "
                            + CalendarUtils.getLunarMonth(year, month, day)+CalendarUtils.getLunarDay(year, month, day);
                    endView.setText(timeDes);
                    endDate = time;
                }
                // Either end changing triggers a new query with the other end, keyword, type and
                // toggle state as they are.
                LoadingDialogUtil.show(YiJiActivity.this);
                ((YiJiPresenter) presenter).queryYiJi(startDate, endDate, keyword, type, toggleState);
            }
        }, new OnTimeCheckListener() {
            @Override
            public boolean onTimeCheck(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (pickingStart) {
                    Date endTime = DateUtil.parse(endDate, "yyyy-MM-dd");
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(endTime);
                    // A start equal to or after the end is rejected, so start must be strictly
                    // earlier.
                    if (calendar.compareTo(endCalendar) >= 0) {
                        ToastUtil.show(YiJiActivity.this, "开始时间不能大于结束时间");
                        return true;
                    } else {
                        // Moves the candidate start forward 180 days. If it is still before the
                        // end, the span is over 180 days. For example, a start 200 days before the
                        // end moves to 20 days before it and is rejected, while a start 100 days
                        // before moves past the end and is accepted.
                        calendar.add(Calendar.DAY_OF_MONTH, 180);
                        if (calendar.compareTo(endCalendar) < 0) {
                            ToastUtil.show(YiJiActivity.this, "结束时间与开始时间只能在180天内");
                            return true;
                        }
                    }
                } else {
                    Date startTime = DateUtil.parse(startDate, "yyyy-MM-dd");
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startTime);
                    // This mirrors the start check: the current start must be strictly before the
                    // candidate end.
                    if (startCalendar.compareTo(calendar) >= 0) {
                        ToastUtil.show(YiJiActivity.this, "开始时间不能大于结束时间");
                        return true;
                    } else {
                        // Moves the current start forward 180 days; a candidate end after that
                        // point is more than 180 days away and is rejected.
                        startCalendar.add(Calendar.DAY_OF_MONTH, 180);
                        if (startCalendar.compareTo(calendar) < 0) {
                            ToastUtil.show(YiJiActivity.this, "结束时间与开始时间只能在180天内");
                            return true;
                        }
                    }
                }
                // The candidate keeps the range ordered and within 180 days.
                return false;
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is named by the title text. onPause uses the same text, so each start and end
        // pair for the statistics uses the same name.
        StatService.onPageStart(this, mTvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, mTvTitle.getText().toString());
    }

    protected YiJiPresenter newPresenter(){
        return new YiJiPresenter();
    }
}
