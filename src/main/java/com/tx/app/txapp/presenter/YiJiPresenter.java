/*
 * Searches a date range for days whose almanac entry lists a given activity, among the yi entries
 * or, when type is 1, among the ji entries, and shows the matches as one YiJiBean. All work runs
 * in a BackgroundExecutor task. Each day is matched against rows of the huanglijx table in a
 * database opened from a raw resource, then enriched with lunar, ganzhi, star, duty-god and
 * jianchu details from Lunar, CalendarUtils and AlmanacLoader. An explanation of the word is then
 * read from huangliyj_explain, and the finished bean is posted through the application's handler
 * to showYiJi.
 */
package com.tx.app.txapp.presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.LogUtils;
import com.tx.app.txapp.data.BackgroundExecutor;
import com.dh.commonutilslib.time.Lunar;
import com.dh.commonutilslib.LunarUtil;
import com.tx.app.txapp.MyApplication;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacLocalData;
import com.tx.app.txapp.bean.YiJiBean;
import com.tx.app.txapp.data.AlmanacLoader;
import com.tx.app.txapp.data.CalendarUtils;
import com.tx.app.txapp.data.DatabaseOpener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YiJiPresenter extends BasePresenter<YiJiContract.View2> implements YiJiContract.Presenter {
    /**
     * startText and endText use yyyy-MM-dd, and both ends are included. A week value of 1 keeps
     * only Saturdays and Sundays; any other value keeps every day.
     */
    public void queryYiJi(String startText, String endText, String key, int type, int week) {
        // Three keys are replaced by other words before searching; any other key is searched as
        // given.
        if ("结婚".equals(key)) {
            key = "嫁娶";
        } else if ("开业".equals(key)) {
            key = "开市";
        } else if ("搬家".equals(key)) {
            key = "入宅";
        }
        // The Runnable needs an effectively final copy, since key may have been reassigned above.
        final String word = key;

        BackgroundExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                long start=System.currentTimeMillis();

                Date startDate = DateUtil.parse(startText, "yyyy-MM-dd");
                Date endDate = DateUtil.parse(endText, "yyyy-MM-dd");

                Calendar cStart = Calendar.getInstance();
                cStart.setTime(startDate);
                // Milliseconds of the start day, used below to compute each match's offset in
                // days.
                long startTime = cStart.getTimeInMillis();

                Calendar cal = Calendar.getInstance();
                cal.setTime(startDate);

                Calendar cEnd = Calendar.getInstance();
                cEnd.setTime(endDate);


                Cursor cursor;
                DatabaseOpener databaseOpener = new DatabaseOpener();
                // The database stays open for both queries and is closed only after the
                // explanation lookup.
                SQLiteDatabase database = databaseOpener.openDatabase("jixiongyj.db", R.raw.jixiongyj);//创建数据库
                String[] columns = new String[]{"gz", "yue", "jishen", "xiong", "yi", "ji"};


                Lunar lunar = new Lunar(1);
                YiJiBean bean = new YiJiBean();
                AlmanacLoader almanacLoader = AlmanacLoader.getInstance();
                List<YiJiBean.DetailBean> detailBeanList = new ArrayList<>();
                String selection;
                int num = 0;
                // 遍历日期区间
                do {
                    // Each pass handles one day. Because this is a do-while, the start day is
                    // always examined, even when the end lies before it; otherwise the loop covers
                    // start through end inclusive, so an end three days after the start visits
                    // four days.
                    int _year = cal.get(Calendar.YEAR);
                    int _month = cal.get(Calendar.MONTH) + 1;
                    int _day = cal.get(Calendar.DAY_OF_MONTH);

                    lunar.setSolarDate(_year, _month, _day);

                    // den selects the yue rows and, minus one, indexes the day_dizhi and jianchu
                    // lists below, so it is treated as 1-based.
                    int den = CalendarUtils.getDayIndex(_year, _month, _day, LunarUtil.getYearCode(_year));
                    String gzm = CalendarUtils.getDayGanZhi(_year, _month, _day);
                    // gzd is the second character of the day ganzhi, the branch per the notes
                    // below, and drives the duty-god and jianchu lookups.
                    String gzd = gzm.substring(1, 2);

                    if (type == 1) {
                        // The LIKE filter on %word% also matches entries where the word is only
                        // part of a longer item; the split on 、 and the equals check below keep
                        // only exact items.
                        selection = "yue=" + den + " and ji like ?";
                    } else {
                        selection = "yue=" + den + " and yi like ?";
                    }
                    cursor = database.query("huanglijx", columns, selection, new String[]{"%" + word + "%"}, null, null, null);
                    while (cursor.moveToNext()) {
                        String ganzhi = cursor.getString(cursor.getColumnIndex("gz"));
                        // Only the row whose gz equals the day's ganzhi is used; the break after
                        // handling it stops reading further rows, so each day adds at most one
                        // detail.
                        if (ganzhi.equals(gzm)) {
                            String[] yi;
                            if (type == 1) {
                                yi = cursor.getString(cursor.getColumnIndex("ji")).split("、");
                            } else {
                                yi = cursor.getString(cursor.getColumnIndex("yi")).split("、");
                            }
                            for (String e : yi) {
                                if (word.equals(e)) {
                                    int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                                    // When week is 1, weekdays are dropped without counting; this
                                    // break leaves the item loop, and the row loop then ends too.
                                    if (week == 1 && dayOfWeek != Calendar.SUNDAY && dayOfWeek != Calendar.SATURDAY) {
                                        break;
                                    }


                                    // num rises together with each add to detailBeanList, so it
                                    // matches the list size.
                                    num = num + 1;
                                    YiJiBean.DetailBean detailBean = new YiJiBean.DetailBean();
                                    YiJiBean.DetailBean.NongliBean nongliBean = new YiJiBean.DetailBean.NongliBean();
                                    nongliBean.setY(String.valueOf(lunar.getLunarYear()));//农历年
                                    nongliBean.setM(CalendarUtils.getLunarMonth(_year, _month, _day));//农历月
                                    nongliBean.setD(CalendarUtils.getLunarDay(_year, _month, _day));//农历日
                                    detailBean.setNongli(nongliBean);
                                    detailBean.setShengxiao(CalendarUtils.getShengxiao(_year, _month, _day));

                                    YiJiBean.DetailBean.JinianBean jinianBean = new YiJiBean.DetailBean.JinianBean();
                                    String[] y = CalendarUtils.getYearGanZhi(_year, _month, _day);
                                    String gzy = y[1];//干支年
                                    String gzmm = CalendarUtils.getMonthGanZhi(_year, _month, _day, den);//干支月
                                    List<String> s_y = new ArrayList<>();
                                    s_y.add(gzy.substring(0, 1));//干
                                    s_y.add(gzy.substring(1, 2));//支
                                    jinianBean.setY(s_y);
                                    List<String> s_m = new ArrayList<>();
                                    s_m.add(gzmm.substring(0, 1));//干
                                    s_m.add(gzmm.substring(1, 2));//支
                                    jinianBean.setM(s_m);
                                    List<String> s_d = new ArrayList<>();
                                    s_d.add(gzm.substring(0, 1));//干
                                    s_d.add(gzm.substring(1, 2));//支
                                    jinianBean.setD(s_d);
                                    detailBean.setJinian(jinianBean);

                                    detailBean.setJie_ri(lunar.getFestival());
                                    detailBean.setWeek(DateUtil.getWeekName(dayOfWeek));

                                    YiJiBean.DetailBean.TimeBean timeBean = new YiJiBean.DetailBean.TimeBean();
                                    timeBean.setY(String.valueOf(_year));
                                    timeBean.setM(String.format("%02d", _month));
                                    timeBean.setD(String.format("%02d", _day));
                                    detailBean.setTime(timeBean);

                                    AlmanacLocalData almanacLocalData = almanacLoader.getLocalData();
                                    // getXiuIndex is treated as 1-based; subtracting one turns it
                                    // into a list index.
                                    int xiuIndex = AlmanacLoader.getXiuIndex(_year, _month, _day) - 1;
                                    List<AlmanacLocalData.DataBean.XingsuBean> xingsu = almanacLocalData.getData().getXingsu();
                                    detailBean.setXing_su(xingsu.get(xiuIndex).getName());

                                    List<AlmanacLocalData.DataBean.ZhishenBean> zhishen = almanacLocalData.getData().getZhishen();
                                    // The first duty god whose day_dizhi entry at position den-1
                                    // equals the day branch is used; if none matches, zhi_ri stays
                                    // unset.
                                    for (AlmanacLocalData.DataBean.ZhishenBean bean1 : zhishen) {
                                        List<String> day_dizhi = bean1.getDay_dizhi();
                                        if (gzd.equals(day_dizhi.get(den - 1))) {
                                            YiJiBean.DetailBean.ZhiRiBean zhiRiBean = new YiJiBean.DetailBean.ZhiRiBean();
                                            zhiRiBean.setShen_sha(bean1.getName());
                                            zhiRiBean.setHuan_dao(bean1.getHuangdao());
                                            detailBean.setZhi_ri(zhiRiBean);
                                            break;
                                        }
                                    }
                                    List<List<String>> jianchu = almanacLocalData.getData().getJianchu();
                                    List<String> strings = jianchu.get(den - 1);
                                    // falls back to the first entry when the branch is not found
                                    int jianchuIndex = 0;
                                    // k is the branch's position in DIZHI, so a branch equal to
                                    // DIZHI[3] selects the fourth entry of this jianchu list.
                                    for (int k = 0; k < CalendarUtils.DIZHI.length; k++) {
                                        if (CalendarUtils.DIZHI[k].equals(gzd)) {
                                            jianchuIndex = k;
                                            break;
                                        }
                                    }
                                    detailBean.setJian_chu(strings.get(jianchuIndex));

                                    // Whole days since the start, by integer division: a match on
                                    // the third day of the range gets 2.
                                    int days = (int) ((cal.getTimeInMillis() - startTime) / CalendarUtils.getDayMillis());
                                    detailBean.setTian(days);
                                    detailBeanList.add(detailBean);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    cursor.close();
                    // Advances one calendar day; the loop continues while the end is not before
                    // the current day.
                    cal.add(Calendar.DATE, 1);
                } while (cEnd.compareTo(cal) >= 0);

                // Single quotes are doubled for the SQL literal, and with no % added the pattern
                // must match the whole yj_word value.
                String selection2 = "yj_word like '" + word.replace("'", "''") + "'";
                Cursor cursor2 = databaseOpener.queryTable(database, "huangliyj_explain", new String[]{"explain"}, selection2);
                // Only the first explanation row is used; with none, the title stays unset.
                if (cursor2.moveToNext()) {
                    bean.setTitle(cursor2.getString(cursor2.getColumnIndex("explain")));
                }
                cursor2.close();

                database.close();
                bean.setDetail(detailBeanList);
                bean.setNum(num);
                LogUtils.log("YiJiPresenter", "time:" + (System.currentTimeMillis()-start));
                LogUtils.log("YiJiPresenter", "num:" + num);
                // The bean is built on the background task, and showYiJi runs only once the
                // application's handler processes this post.
                MyApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mView.showYiJi(bean);
                    }
                });
            }
        });
    }
}
