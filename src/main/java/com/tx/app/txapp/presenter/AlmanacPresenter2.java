/*
 * Builds the almanac details for one calendar date and pushes them into a list row's ViewHolder
 * through the View2 setters. loadAlmanacItem takes one of two paths. For the row at
 * currentPosition it binds a record from AlmanacLoader.getAlmanac at once, through
 * bindAlmanacData. For other rows it runs buildAlmanacData on an IO thread. That method fills a
 * single AlmanacData step by step and, after each step, emits a BaseAlmanacData tagged with an
 * update type. A main-thread subscriber routes each tag to one view setter. Values come from
 * CalendarUtils, from the AlmanacLoader singleton's local data and from a bundled SQLite database
 * that each build opens and closes.
 */
package com.tx.app.txapp.presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dh.commonlibrary.base.BasePresenter;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.AlmanacAdapter3;
import com.tx.app.txapp.bean.AlmanacBaziData;
import com.tx.app.txapp.bean.AlmanacChongShaData;
import com.tx.app.txapp.bean.AlmanacCurrentShiChenYJ;
import com.tx.app.txapp.bean.AlmanacData;
import com.tx.app.txapp.bean.AlmanacLocalData;
import com.tx.app.txapp.bean.AlmanacPengzuData;
import com.tx.app.txapp.bean.AlmanacShichenJXData;
import com.tx.app.txapp.bean.AlmanacWuxingBeanData;
import com.tx.app.txapp.bean.BaseAlmanacData;
import com.tx.app.txapp.data.AlmanacLoader;
import com.tx.app.txapp.data.CalendarUtils;
import com.tx.app.txapp.data.DatabaseOpener;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the AlmanacAdapterContract.View2 rows; the view setters it calls come through the
 * inherited view field, and each async load is registered with addSubscription.
 */
public class AlmanacPresenter2 extends BasePresenter<AlmanacAdapterContract.View2>
        implements AlmanacAdapterContract.Presenter {

    /**
     * The holder is passed to every setter so results land in the row that asked for them; ganZhi
     * is not used to compute anything here and is only forwarded to setChongSha and
     * setShiChenYiJi.
     */
    @Override
    public void loadAlmanacItem(final Calendar calendar, final AlmanacAdapter3.ViewHolder holder,
                                final String ganZhi, final int position, int currentPosition) {
        // Matching positions bind on the caller's thread, e.g. position 5 with currentPosition 5
        // binds immediately, while position 4 goes down the async branch.
        if (position == currentPosition) {
            AlmanacData almanacData = AlmanacLoader.getAlmanac(calendar);
            bindAlmanacData(holder, ganZhi, almanacData);
        } else {
            // The raw OnSubscribe receives the subscriber produced by subscribeOn, so
            // buildAlmanacData runs on a Schedulers.io thread; onBackpressureBuffer holds
            // emissions while the main thread is behind instead of dropping them.
            addSubscription(Observable.create(new Observable.OnSubscribe() {

                @Override
                public void call(Object o) {
                    // The cast is needed because OnSubscribe is used without a type argument, so
                    // call receives a plain Object.
                    subscribeAlmanac((Subscriber) o);
                }

                public void subscribeAlmanac(Subscriber<? super BaseAlmanacData> subscriber) {
                    // The AlmanacData returned by buildAlmanacData is discarded; the view sees the
                    // data only through the onNext emissions made during the build.
                    buildAlmanacData(calendar, subscriber);
                }

            }).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        // Runs on the Android main thread because of observeOn, so every view
                        // setter below is called on the UI thread.
                        @Override
                        public void onNext(Object obj) {
                            dispatch((BaseAlmanacData) obj);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        // An exception thrown inside buildAlmanacData ends up here and is not
                        // reported; setters already dispatched for earlier update types stay
                        // applied to the row.
                        @Override
                        public void onError(Throwable throwable) {

                        }

                        // Each emission carries the same AlmanacData instance that the IO thread
                        // keeps filling, so a handler reads the object's current fields rather
                        // than a copy taken at emit time.
                        public void dispatch(BaseAlmanacData baseAlmanacData) {
                            // Each case number matches one emitUpdate call in buildAlmanacData,
                            // and the fields read here are the ones set just before that emission;
                            // a type outside 1 to 19 matches no case and is ignored.
                            switch (baseAlmanacData.getUpdateType()) {
                                case 1:
                                    view.setSimpleText(
                                            baseAlmanacData.getAlmanacData()
                                                    .getNongli(), holder);
                                    view.setDayNumber(
                                            baseAlmanacData.getAlmanacData()
                                                    .getMonthIndex(), holder);
                                    break;
                                case 2:
                                    view.setDetailText(
                                            baseAlmanacData.getAlmanacData()
                                                    .getJinian(), holder);
                                    break;
                                case 3:
                                    view.setBazi(
                                            baseAlmanacData.getAlmanacData().getBaziData(), holder);
                                    break;
                                case 4:
                                    view.setZhishen(
                                            baseAlmanacData.getAlmanacData()
                                                    .getZhishenBean(), holder);
                                    break;
                                // The chong-sha setter is the only case that also receives the
                                // ganZhi argument passed into loadAlmanacItem, besides type 18.
                                case 5:
                                    view.setChongSha(
                                            baseAlmanacData.getAlmanacData()
                                                    .getChongShaData(),
                                            holder, ganZhi);
                                    break;
                                case 6:
                                    view.setWuxing(
                                            baseAlmanacData.getAlmanacData()
                                                    .getWuxingBeanData(),
                                            holder);
                                    break;
                                case 7:
                                    view.setPengzu(
                                            baseAlmanacData.getAlmanacData()
                                                    .getPengzuData(), holder);
                                    break;
                                case 8:
                                    view.setTextPair(
                                            baseAlmanacData.getAlmanacData().getJianchuName(),
                                            baseAlmanacData.getAlmanacData().getJianchuExplain(),
                                            holder);
                                    break;
                                case 9:
                                    view.setDetailPair(
                                            baseAlmanacData.getAlmanacData().getTaishenName(),
                                            baseAlmanacData.getAlmanacData().getTaishenExplain(),
                                            holder);
                                    break;
                                case 10:
                                    view.setTextTriple(
                                            baseAlmanacData.getAlmanacData().getXingsuName(),
                                            baseAlmanacData.getAlmanacData().getXingsuShiju(),
                                            baseAlmanacData.getAlmanacData().getXingsuExplain(),
                                            holder);
                                    break;
                                case 11:
                                    view.setDetailTriple(
                                            baseAlmanacData.getAlmanacData().getLuckyShengxiao(),
                                            baseAlmanacData.getAlmanacData().getLuckyLiuhe(),
                                            baseAlmanacData.getAlmanacData().getLuckyDizhi(),
                                            holder);
                                    break;
                                case 12:
                                    view.setYiList(
                                            baseAlmanacData.getAlmanacData().getJishens(),
                                            baseAlmanacData.getAlmanacData().getJishen(),
                                            baseAlmanacData.getAlmanacData().getJiShenJsonArr(),
                                            holder);
                                    break;
                                case 13:
                                    view.setJiList(
                                            baseAlmanacData.getAlmanacData().getXiongs(),
                                            baseAlmanacData.getAlmanacData().getXiongshen(),
                                            baseAlmanacData.getAlmanacData().getXiongShenJsonArr(),
                                            holder);
                                    break;
                                case 14:
                                    view.setXiongList(
                                            baseAlmanacData.getAlmanacData().getYiArr(),
                                            baseAlmanacData.getAlmanacData().getYi(),
                                            baseAlmanacData.getAlmanacData().getYiJsonArr(), holder);
                                    break;
                                case 15:
                                    view.setTabooList(
                                            baseAlmanacData.getAlmanacData()
                                                    .getJiArr(),
                                            baseAlmanacData.getAlmanacData()
                                                    .getJi(), baseAlmanacData.getAlmanacData()
                                                    .getJiJsonArr(),
                                            holder);
                                    break;
                                case 16:
                                    view.setShenFangwei(
                                            baseAlmanacData.getAlmanacData()
                                                    .getShenFangweiBean(),
                                            holder);
                                    break;
                                case 17:
                                    view.setCaption(
                                            baseAlmanacData.getAlmanacData()
                                                    .getShengmen(), holder);
                                    break;
                                case 18:
                                    // Type 18 hands over the three parallel hour lists, the
                                    // per-hour item list and the zero-padded date string, all set
                                    // together just before that emission.
                                    view.setShiChenYiJi(
                                            baseAlmanacData.getAlmanacData()
                                                    .getJx(),
                                            baseAlmanacData.getAlmanacData()
                                                    .getShichen_ganzhi(), baseAlmanacData
                                                    .getAlmanacData().getShichenHour(),
                                            baseAlmanacData.getAlmanacData()
                                                    .getAlmanacCurrentShiChenYJ(), baseAlmanacData
                                                    .getAlmanacData().getYearMonthDay(), holder,
                                            ganZhi);
                                    break;
                                case 19:
                                    // Type 19 is the last emission of a build and passes the whole
                                    // record, after the database has already been closed.
                                    view.setAlmanacData(
                                            baseAlmanacData.getAlmanacData(), holder);
                                    break;
                            }
                        }
                    }));
        }
    }

    /**
     * 黄历页面关闭时调用：取消还在加载的页面，不再回调 view
     */
    public void refresh() {
        // Delegates entirely to BasePresenter.detachView; any cancelling of subscriptions or
        // clearing of the view happens there.
        detachView();
    }

    /**
     * Performs the same setter calls as the dispatch cases, with the same argument groups, in one
     * synchronous pass; a change to a setter's arguments has to be made both here and in the
     * matching dispatch case.
     */
    @Override
    public void bindAlmanacData(AlmanacAdapter3.ViewHolder holder, String ganZhi,
                                AlmanacData almanacData) {
        view.setSimpleText(almanacData.getNongli(),
                holder);
        view.setDayNumber(almanacData.getMonthIndex(), holder);
        view.setDetailText(almanacData.getJinian(),
                holder);
        view.setBazi(almanacData.getBaziData(),
                holder);
        view.setZhishen(almanacData.getZhishenBean(),
                holder);
        view.setChongSha(almanacData.getChongShaData(),
                holder, ganZhi);
        view.setWuxing(almanacData.getWuxingBeanData(),
                holder);
        view.setPengzu(almanacData.getPengzuData(),
                holder);
        view.setDetailPair(almanacData.getTaishenName(), almanacData.getTaishenExplain(),
                holder);
        view.setTextPair(almanacData.getJianchuName(), almanacData.getJianchuExplain(),
                holder);
        view.setTextTriple(almanacData.getXingsuName(), almanacData.getXingsuShiju(), almanacData.getXingsuExplain(),
                holder);
        view.setDetailTriple(almanacData.getLuckyShengxiao(), almanacData.getLuckyLiuhe(),
                almanacData.getLuckyDizhi(),
                holder);
        view.setYiList(almanacData.getJishens(), almanacData.getJishen(),
                almanacData.getJiShenJsonArr(),
                holder);
        view.setJiList(almanacData.getXiongs(), almanacData.getXiongshen(),
                almanacData.getXiongShenJsonArr(),
                holder);
        view.setTabooList(almanacData.getJiArr(), almanacData.getJi(),
                almanacData.getJiJsonArr(),
                holder);
        view.setXiongList(almanacData.getYiArr(), almanacData.getYi(),
                almanacData.getYiJsonArr(),
                holder);
        view.setShenFangwei(almanacData.getShenFangweiBean(), holder);
        view.setCaption(almanacData.getShengmen(), holder);
        view.setShiChenYiJi(almanacData.getJx(), almanacData.getShichen_ganzhi(),
                almanacData.getShichenHour(), almanacData.getAlmanacCurrentShiChenYJ(),
                almanacData.getYearMonthDay(), holder, ganZhi);
        // setAlmanacData comes last here too, matching type 19 as the final update of the async
        // path.
        view.setAlmanacData(almanacData, holder);
    }

    /**
     * Fills the record in a fixed order because later steps reuse earlier results: the month index
     * selects rows in the zhishen, jianchu and huanglijx lookups, and the day ganzhi's two
     * characters key most other lookups. One database handle serves every query, including those
     * in the JSON helpers, and is closed before the final emission.
     */
    private AlmanacData buildAlmanacData(Calendar calendar,
                                         Subscriber<? super BaseAlmanacData> subscriber) {
        AlmanacData almanacData = new AlmanacData();
        // 获取公历时间，年、月、日、时
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 as CalendarUtils expects, e.g. a
        // stored 2 becomes month 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // HOUR_OF_DAY yields 0 to 23 and is used only to compute hourGanzhi.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // 获取农历时间
        String lunarMonth = CalendarUtils.getLunarMonth(year, month, day);
        String lunarDay = CalendarUtils.getLunarDay(year, month, day);
        // The two strings are joined with no separator.
        almanacData.setNongli(lunarMonth + lunarDay);
        // 获取月份指数
        int index = CalendarUtils.getMonthIndex(year, month, day);
        // Treated as 1-based below: it selects element index - 1 in zhishen and jianchu lists and
        // is the value matched in the huanglijx yue column, so it must be at least 1.
        almanacData.setMonthIndex(index);
        emitUpdate(subscriber, almanacData, 1);
        // 获取月干支
        String yueGanzhi = CalendarUtils.getMonthGanZhi(year, month, day, index);
        // 获取年干支
        String nianGanzhi = CalendarUtils.getYearGanZhi(year, month, day)[1];
        // 获取日干支
        String riGanzhi = CalendarUtils.getDayGanZhi(year, month, day);
        String hourGanzhi = CalendarUtils.getHourGanZhi(year, month, day, hour);
        // With year, month and day parts A, B and C this yields "A年 B月 C日", with a space after the
        // first two suffixes.
        String ganzhiDate = nianGanzhi + "年 " + yueGanzhi + "月 " + riGanzhi + "日";
        almanacData.setJinian(ganzhiDate);
        emitUpdate(subscriber, almanacData, 2);
        // 构造八字对象
        AlmanacBaziData baziData = new AlmanacBaziData();
        baziData.setYear(year);
        baziData.setMonth(month);
        baziData.setDay(day);
        baziData.setYearGanZhi(nianGanzhi);
        baziData.setMonthGanZhi(yueGanzhi);
        baziData.setDayGanZhi(riGanzhi);
        baziData.setHourGanzhi(hourGanzhi);
        almanacData.setBaziData(baziData);
        emitUpdate(subscriber, almanacData, 3);
        // 打开数据库
        DatabaseOpener opener = new DatabaseOpener();
        // Opens the database named jixiongyj.db from the raw resource; the handle stays open
        // through every query below and is closed only just before the type 19 emission.
        SQLiteDatabase db = opener.openDatabase("jixiongyj.db", R.raw.jixiongyj);
        // 获取日天干、日地支
        String riTg = riGanzhi.substring(0, 1);
        String riDz = riGanzhi.substring(1, 2);
        // 获取日地支对应的值神数据
        AlmanacLoader loader = AlmanacLoader.getInstance();
        AlmanacLocalData localData = loader.getLocalData();
        List<AlmanacLocalData.DataBean.ZhishenBean> zhishen =
                localData.getData()
                        .getZhishen();
        // Each zhishen entry holds a day_dizhi list indexed by month; the first entry whose value
        // at index - 1 equals riDz wins, and with no match type 4 is never emitted and zhishenBean
        // stays unset.
        for (AlmanacLocalData.DataBean.ZhishenBean zhishenBean : zhishen) {
            String dayDizhiValue = zhishenBean.getDay_dizhi().get(index - 1);
            if (riDz.equals(dayDizhiValue)) {
                almanacData.setZhishenBean(zhishenBean);
                emitUpdate(subscriber, almanacData, 4);
                break;
            }
        }
        // 获取冲煞
        List<AlmanacLocalData.DataBean.ShengxiaoHehuiBean> shengxiaoHehuiData =
                localData.getData()
                        .getShengxiao_hehui();
        // Stay empty when no matching entry is found, so later comparisons and the chong-sha
        // record then see empty strings.
        String shengxiaoStr = "";
        String shafangStr = "";
        StringBuilder sb = new StringBuilder();
        // The display name is built as "冲" plus the xiangchong value, followed by the sha_fang
        // value, e.g. X and Y give "冲XY"; each part is appended only if its list has a match.
        for (AlmanacLocalData.DataBean.ShengxiaoHehuiBean data :
                shengxiaoHehuiData) {
            if (riDz.equals(data.getDizhi())) {
                sb.append("冲");
                shengxiaoStr = data.getXiangchong();
                sb.append(shengxiaoStr);
                break;
            }
        }
        List<AlmanacLocalData.DataBean.SanshaBean> sanshaData =
                localData.getData()
                        .getSansha();
        for (AlmanacLocalData.DataBean.SanshaBean data : sanshaData) {
            if (riDz.equals(data.getDay_zhi())) {
                shafangStr = data.getSha_fang();
                sb.append(shafangStr);
                break;
            }
        }
        String riShengxiao = "";
        // 日地支对应的生肖
        for (int i = 0; i < CalendarUtils.DIZHI.length; i++) {
            if (riDz.equals(CalendarUtils.DIZHI[i])) {
                riShengxiao = CalendarUtils.SHENGXIAO[i];
                break;
            }
        }
        // 相冲生肖的前一位序号，首位时取 11
        int chongIndex = 0;
        for (int i = 0; i < CalendarUtils.SHENGXIAO.length; i++) {
            if (shengxiaoStr.equals(CalendarUtils.SHENGXIAO[i])) {
                // Example: a match at i = 3 stores 2 and a match at i = 0 stores 11; if
                // shengxiaoStr is empty or absent from SHENGXIAO, chongIndex stays 0, the same
                // value a match at i = 1 produces.
                if (i == 0) {
                    chongIndex = 11;
                } else {
                    chongIndex = i - 1;
                }
                break;
            }
        }
        // 当日生肖的前一位序号，首位时取 11
        int shengxiaoIndex = 0;
        // Same rule as chongIndex, applied to riShengxiao, which is empty when riDz is not in
        // DIZHI and then leaves shengxiaoIndex at 0.
        for (int i = 0; i < CalendarUtils.SHENGXIAO.length; i++) {
            if (riShengxiao.equals(CalendarUtils.SHENGXIAO[i])) {
                if (i == 0) {
                    shengxiaoIndex = 11;
                } else {
                    shengxiaoIndex = i - 1;
                }
                break;
            }
        }
        AlmanacChongShaData chongShaData = new AlmanacChongShaData();
        chongShaData.setXiangchong(shengxiaoStr);
        chongShaData.setXiangchongIndex(chongIndex);
        chongShaData.setShafang(shafangStr);
        chongShaData.setName(sb.toString());
        chongShaData.setShengxiao(riShengxiao);
        chongShaData.setSxIndex(shengxiaoIndex);
        almanacData.setChongShaData(chongShaData);
        // Type 5 is emitted even when none of the lookups above matched, in which case its fields
        // hold empty strings and index 0.
        emitUpdate(subscriber, almanacData, 5);
        // 从数据库查询五行纳音解释
        String wxName = "";
        List<AlmanacLocalData.DataBean.WuxingBean> wuxingData = localData.getData().getWuxing();
        String[] wuxingColumns = new String[]{"name", "explain"};
        // The first local wuxing entry for the day ganzhi gives the nayin name, whose explanation
        // comes from the first row of the wuxing table; type 6 is emitted only when both exist,
        // and the loop stops after the first matching entry either way.
        for (AlmanacLocalData.DataBean.WuxingBean data : wuxingData) {
            if (riGanzhi.equals(data.getDay_ganzhi())) {
                wxName = data.getWuxing_nayin();
                // LIKE without wildcard characters compares the whole text, ignoring case only for
                // ASCII letters; a name containing % or _ would act as a pattern.
                Cursor tempCursor = db.query("wuxing", wuxingColumns, "name like ?",
                        new String[]{String.valueOf(wxName)}, null, null, null);
                if (tempCursor.moveToNext()) {
                    String explain =
                            tempCursor.getString(tempCursor.getColumnIndex("explain"));
                    String wuxingTG = "", wuxingTG1 = "";
                    // TIANGAN, TIANGAN_WUXING and TIANGAN_WUXING_NAME are parallel arrays; for
                    // riTg A with name N and element W this gives wuxingTG "AW" and wuxingTG1
                    // "A属NW".
                    for (int i = 0; i < CalendarUtils.TIANGAN.length; i++) {
                        if (riTg.equals(CalendarUtils.TIANGAN[i])) {
                            wuxingTG = riTg + CalendarUtils.TIANGAN_WUXING[i];
                            wuxingTG1 =
                                    String.format("%1$s属%2$s%3$s", riTg,
                                            CalendarUtils.TIANGAN_WUXING_NAME[i],
                                            CalendarUtils.TIANGAN_WUXING[i]);
                            break;
                        }
                    }
                    String wuxingDZ = "", wuxingDZ1 = "";
                    // The dizhi side scans DIZHI_KEYS with its parallel DIZHI_WUXING and
                    // DIZHI_WUXING_NAME arrays, not the DIZHI array used for the shengxiao lookup;
                    // strings stay empty if riDz is absent.
                    for (int i = 0; i < CalendarUtils.DIZHI_KEYS.length; i++) {
                        if (riDz.equals(CalendarUtils.DIZHI_KEYS[i])) {
                            wuxingDZ = riDz + CalendarUtils.DIZHI_WUXING[i];
                            wuxingDZ1 =
                                    String.format("%1$s属%2$s%3$s", riDz,
                                            CalendarUtils.DIZHI_WUXING_NAME[i],
                                            CalendarUtils.DIZHI_WUXING[i]);
                            break;
                        }
                    }
                    AlmanacWuxingBeanData wuxingBeanData = new AlmanacWuxingBeanData();
                    wuxingBeanData.setNayin(data.getWuxing_nayin());
                    wuxingBeanData.setWuxingTG(wuxingTG);
                    wuxingBeanData.setWuxingTG1(wuxingTG1);
                    wuxingBeanData.setWuxingDZ(wuxingDZ);
                    wuxingBeanData.setWuxingDZ1(wuxingDZ1);
                    wuxingBeanData.setExplain(explain);
                    almanacData.setWuxingBeanData(wuxingBeanData);
                    emitUpdate(subscriber, almanacData, 6);
                }
                // The cursor is closed inside the matching branch whether or not it returned a
                // row.
                tempCursor.close();
                break;
            }
        }
        // 彭祖百忌
        AlmanacLocalData.DataBean.PengzuBean pengzuBean = localData.getData().getPengzu();
        List<AlmanacLocalData.DataBean.PengzuBean.TianganBean> pengzuTgList =
                pengzuBean.getTiangan();
        StringBuilder sbpz = new StringBuilder();
        AlmanacLocalData.DataBean.PengzuBean.DizhiBean localDzData = null;
        AlmanacLocalData.DataBean.PengzuBean.TianganBean localTgData = null;
        for (AlmanacLocalData.DataBean.PengzuBean.TianganBean data : pengzuTgList) {
            if (riTg.equals(data.getKey())) {
                sbpz.append(data.getValue());
                localTgData = data;
                break;
            }
        }
        sbpz.append("\n");
        List<AlmanacLocalData.DataBean.PengzuBean.DizhiBean> pengzuDzList =
                pengzuBean.getDizhi();
        for (AlmanacLocalData.DataBean.PengzuBean.DizhiBean data : pengzuDzList) {
            if (data.getKey().equals(riDz)) {
                sbpz.append(data.getValue());
                localDzData = data;
                break;
            }
        }
        // 设置彭祖百忌
        AlmanacPengzuData pengzuData = new AlmanacPengzuData();
        pengzuData.setTvText(sbpz.toString());
        pengzuData.setTgName(localTgData.getValue());
        pengzuData.setTgValue(localTgData.getExplain());
        pengzuData.setDzName(localDzData.getValue());
        pengzuData.setDzValue(localDzData.getExplain());
        almanacData.setPengzuData(pengzuData);
        emitUpdate(subscriber, almanacData, 7);

        // 获取建除，日地支
        List<List<String>> jcData = localData.getData().getJianchu();
        // The row is picked by month index and the column by the position of riDz in
        // JIANCHU_DIZHI_ORDER, falling back to column 0; e.g. index 3 with riDz at position 4
        // reads jcData.get(2).get(4), then appends "日".
        List<String> jcRow = jcData.get(index - 1);
        int indexJc = 0;
        for (int i = 0; i < CalendarUtils.JIANCHU_DIZHI_ORDER.length; i++) {
            if (CalendarUtils.JIANCHU_DIZHI_ORDER[i].equals(riDz)) {
                indexJc = i;
                break;
            }
        }
        String jianchuStr = jcRow.get(indexJc) + "日";
        // 从数据库获取建除
        String[] jianchuColumns = new String[]{"name", "explain"};
        Cursor jianchuCursor = db.query("jianchu", jianchuColumns,
                "name like ?", new String[]{jianchuStr}, null, null, null);
        // Every matching row overwrites the name and explanation and emits type 8 again, so this
        // update can fire zero, one or several times.
        while (jianchuCursor.moveToNext()) {
            String explain =
                    jianchuCursor.getString(jianchuCursor.getColumnIndex("explain"));
            // 存储当前天的建除
            almanacData.setJianchuName(jianchuStr);
            almanacData.setJianchuExplain(explain);
            emitUpdate(subscriber, almanacData, 8);
        }
        jianchuCursor.close();
        // 胎神
        List<AlmanacLocalData.DataBean.TaishenBean> taishenData =
                localData.getData()
                        .getTaishen();
        String taishenStr = "";
        String explain = "";
        // Matched on the full two-character day ganzhi; type 9 is emitted once for the first match
        // or not at all.
        for (AlmanacLocalData.DataBean.TaishenBean data : taishenData) {
            if (data.getDay_ganzhi().equals(riGanzhi)) {
                taishenStr = data.getValue();
                explain = data.getExplain();
                almanacData.setTaishenName(taishenStr);
                almanacData.setTaishenExplain(explain);
                emitUpdate(subscriber, almanacData, 9);
                break;
            }
        }
        // 二十八星宿
        int xiuIndex = AlmanacLoader.getXiuIndex(year, month, day);
        AlmanacLocalData.DataBean.XingsuBean xingsuData = localData.getData()
                .getXingsu().get(xiuIndex - 1);
        almanacData.setXingsuName(xingsuData.getName());
        almanacData.setXingsuShiju(xingsuData.getShiju());
        almanacData.setXingsuExplain(xingsuData.getExplain());
        emitUpdate(subscriber, almanacData, 10);
        // 今日六合（幸运生肖、六合、地支）
        StringBuilder sanhe = new StringBuilder();
        for (AlmanacLocalData.DataBean.ShengxiaoHehuiBean hehuiData :
                shengxiaoHehuiData) {
            if (hehuiData.getDizhi().equals(riDz)) {
                for (String str : hehuiData.getSanhe()) {
                    sanhe.append(str);
                }
                int dzIndex = 0;
                for (int i = 0; i < CalendarUtils.SHENGXIAO.length; i++) {
                    if (hehuiData.getLiuhe()
                            .equals(CalendarUtils.SHENGXIAO[i])) {
                        dzIndex = i;
                        break;
                    }
                }
                almanacData.setLuckyShengxiao(sanhe.append(hehuiData.getLiuhe()).toString());
                almanacData.setLuckyLiuhe(hehuiData.getLiuhe());
                almanacData.setLuckyDizhi(CalendarUtils.DIZHI[dzIndex]);
                emitUpdate(subscriber, almanacData, 11);
                break;
            }
        }

        // Column sets for the helper queries; only the explain column is read from either.
        String[] jiXiongKeys = {"type", "name", "explain"};
        String[] yiJiKeys = {"yj_word", "explain"};

        // Rows are filtered by month index in SQL (an int, so no quoting is needed) and then
        // scanned in Java for the day ganzhi; only the first matching row is used.
        Cursor cursor = db.query("huanglijx", new String[]{"gz", "yue", "jishen", "xiong", "yi"
                , "ji"}, "yue=" + index, null, null, null, null);
        while (cursor.moveToNext()) {
            String gz = cursor.getString(cursor.getColumnIndex("gz"));
            if (gz.equals(riGanzhi)) {
                String jishen =
                        cursor.getString(cursor.getColumnIndex("jishen"));
                String xiong =
                        cursor.getString(cursor.getColumnIndex("xiong"));
                String yi =
                        cursor.getString(cursor.getColumnIndex("yi"));
                String ji =
                        cursor.getString(cursor.getColumnIndex("ji"));
                // Each column is split on "、"; an empty column yields a one-element array holding
                // an empty string, which then still gets a lookup in the helpers.
                String[] jishenArr = jishen.split("、"),
                        xiongArr = xiong.split("、"), jiArr = ji.split("、"),
                        yiArr = yi.split("、");
                // 吉神
                almanacData.setJishens(jishenArr);
                // With maxLineCount 3 and offset 2 the display string breaks the line after every
                // third name.
                almanacData.setJishen(joinWithWrap(jishenArr, 3, 2));
                almanacData.setJiShenJsonArr(buildJiShenJson(db, jishenArr,
                        jiXiongKeys));
                emitUpdate(subscriber, almanacData, 12);
                // 凶神
                almanacData.setXiongs(xiongArr);
                almanacData.setXiongshen(joinWithWrap(xiongArr, 3, 2));
                almanacData.setXiongShenJsonArr(buildXiongShenJson(db, xiongArr,
                        jiXiongKeys));
                emitUpdate(subscriber, almanacData, 13);
                // 忌
                almanacData.setJiArr(jiArr);
                // With maxLineCount 2 and offset 1 the display string breaks the line after every
                // second item.
                almanacData.setJi(joinWithWrap(jiArr, 2, 1));
                // 存储获取忌的内容
                almanacData.setJiJsonArr(buildYiJiJson(db, jiArr, yiJiKeys));
                // Type 15 is emitted before type 14, so the view receives this group before the
                // one below.
                emitUpdate(subscriber, almanacData, 15);
                // 宜
                almanacData.setYiArr(yiArr);
                almanacData.setYi(joinWithWrap(yiArr, 2, 1));
                almanacData.setYiJsonArr(buildYiJiJson(db, yiArr, yiJiKeys));
                emitUpdate(subscriber, almanacData, 14);
                break;
            }
        }
        cursor.close();
        // 神方位
        List<AlmanacLocalData.DataBean.ShenFangweiBean> sfwList =
                localData.getData().getShen_fangwei();
        // Chosen by the day tiangan; type 16 fires once for the first match or not at all.
        for (AlmanacLocalData.DataBean.ShenFangweiBean data : sfwList) {
            if (data.getDay_gan().equals(riTg)) {
                almanacData.setShenFangweiBean(data);
                emitUpdate(subscriber, almanacData, 16);
                break;
            }
        }
        // 生门
        String sql = "rizhu like ?";
        Cursor rizhuCursor = db.query("bamen",
                new String[]{"rizhu", "sheng"}, sql,
                new String[]{riGanzhi}, null, null, null);
        while (rizhuCursor.moveToNext()) {
            almanacData.setShengmen(rizhuCursor.getString(rizhuCursor.getColumnIndex("sheng")));
            emitUpdate(subscriber, almanacData, 17);
        }
        rizhuCursor.close();
        // 时辰吉凶
        String dayTemp = CalendarUtils.getDayGanZhi(year, month, day);
        List<AlmanacShichenJXData.ShichenJxBean> shengChenJXData =
                loader.getShichenJx().getShichen_jx();
        String[] rizhuColumns = {"rizhu", "sheng"};
        String[] shizhuColumns = {"shizhu", "zhengchong"};
        // For the entry whose rizhu matches, jx, shichen_ganzhi and hour are read as parallel
        // lists indexed by i up to the jx size, so the other two must be at least as long.
        for (AlmanacShichenJXData.ShichenJxBean data : shengChenJXData) {
            if (dayTemp.equals(data.getRizhu())) {
                List<String> jxArr = data.getJx();
                List<String> scanArr = data.getShichen_ganzhi();
                List<String> hourArr = data.getHour();
                AlmanacCurrentShiChenYJ almanacCurrentShiChenYJ =
                        new AlmanacCurrentShiChenYJ();
                almanacCurrentShiChenYJ.setRizhu(dayTemp);
                // Each hour item collects its own shen fangwei by the hour's tiangan, shengmen
                // from bamen, xiangchong and sha_fang by the hour's dizhi, and zhengchong; any
                // lookup that misses leaves that field unset.
                for (int i = 0; i < jxArr.size(); i++) {
                    String jxStr = jxArr.get(i);
                    String shichenGanzhi = scanArr.get(i);
                    String shichenHour = hourArr.get(i);
                    AlmanacCurrentShiChenYJ.Item item =
                            new AlmanacCurrentShiChenYJ.Item();
                    item.setHour(shichenHour);
                    item.setShichen_ganzhi(shichenGanzhi);
                    item.setJx(jxStr);
                    String shengchenTg = shichenGanzhi.substring(0, 1);
                    List<AlmanacLocalData.DataBean.ShenFangweiBean> shenfwList1 =
                            loader.getLocalData().getData().getShen_fangwei();
                    for (AlmanacLocalData.DataBean.ShenFangweiBean data1 : shenfwList1) {
                        if (data1.getDay_gan().equals(shengchenTg)) {
                            item.setShenFangweiBean(data1);
                            break;
                        }
                    }
                    // 生门
                    Cursor rizhuCursor1 = db.query("bamen",
                            rizhuColumns, "rizhu like ?",
                            new String[]{shichenGanzhi}, null, null, null);
                    while (rizhuCursor1.moveToNext()) {
                        String shengStr = rizhuCursor1.getString(rizhuCursor1.getColumnIndex("sheng"));
                        item.setShengmen(shengStr);
                    }
                    rizhuCursor1.close();
                    String shengchenDz = shichenGanzhi.substring(1, 2);
                    List<AlmanacLocalData.DataBean.ShengxiaoHehuiBean> shenghenDzList =
                            loader.getLocalData().getData().getShengxiao_hehui();
                    for (AlmanacLocalData.DataBean.ShengxiaoHehuiBean data1 : shenghenDzList) {
                        if (shengchenDz.equals(data1.getDizhi())) {
                            item.setShengxiao_chong(data1.getXiangchong());
                            break;
                        }
                    }
                    List<AlmanacLocalData.DataBean.SanshaBean> shenghenDzSha =
                            loader.getLocalData().getData().getSansha();
                    for (AlmanacLocalData.DataBean.SanshaBean data1 : shenghenDzSha) {
                        if (shengchenDz.equals(data1.getDay_zhi())) {
                            item.setSha_fangwei(data1.getSha_fang());
                            break;
                        }
                    }
                    // 时辰正冲
                    Cursor chengCursor = db.query("shichen_zhengchong", shizhuColumns,
                            "shizhu like ?", new String[]{shichenGanzhi}, null, null, null);
                    if (chengCursor.moveToNext()) {
                        String zhengchong = chengCursor.getString(chengCursor.getColumnIndex("zhengchong"));
                        item.setZhengchong(zhengchong);
                    }
                    chengCursor.close();
                    almanacCurrentShiChenYJ.getList().add(item);
                }
                // Month and day are zero-padded to two digits, e.g. month 3 and day 9 give a
                // string ending in "-03-09"; the year is not padded.
                String ymd = year + "-" + String.format("%02d", month) + "-" + String.format("%02d",
                        day);
                almanacData.setJx(jxArr);
                almanacData.setShichen_ganzhi(scanArr);
                almanacData.setShichenHour(hourArr);
                almanacData.setAlmanacCurrentShiChenYJ(almanacCurrentShiChenYJ);
                almanacData.setYearMonthDay(ymd);
                // Type 18 is emitted only when some entry's rizhu equals the day ganzhi.
                emitUpdate(subscriber, almanacData, 18);
                break;
            }
        }

        // Closed before the final emission, after which nothing in this build touches the
        // database.
        db.close();
        // Reached only if every step above ran without throwing, and then exactly once.
        emitUpdate(subscriber, almanacData, 19);
        return almanacData;
    }

    /**
     * Every call wraps the shared AlmanacData in a new BaseAlmanacData carrying the tag, and calls
     * onNext on the IO thread; observeOn moves its handling to the main thread.
     */
    private void emitUpdate(Subscriber<? super BaseAlmanacData> subscriber,
                            AlmanacData almanacData, int updateType) {
        BaseAlmanacData baseAlmanacData = new BaseAlmanacData();
        baseAlmanacData.setUpdateType(updateType);
        baseAlmanacData.setAlmanacData(almanacData);
        subscriber.onNext(baseAlmanacData);
    }

    /**
     * For each word builds {"name": word, "value": explanation} from the first huangliyj_explain
     * row whose yj_word matches; words with no row are left out, so the array can be shorter than
     * arr, and a JSONException ends the loop and returns what was collected.
     */
    private JSONArray buildYiJiJson(SQLiteDatabase db, String[] arr, String[] yiJiKeys) {
        JSONArray yiArr = new JSONArray();
        try {
            for (String str : arr) {
                JSONObject object = new JSONObject();
                object.put("name" , str);
                String sql1 = "yj_word like ?";
                Cursor yiCursor = db.query("huangliyj_explain", yiJiKeys, sql1, new String[]{str}, null, null,
                        null);
                if (yiCursor.moveToNext()) {
                    String explain =
                            yiCursor.getString(yiCursor.getColumnIndex("explain"));

                    object.put("value" , explain);
                    yiArr.put(object);
                }
                yiCursor.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return yiArr;
    }

    /**
     * Same shape as buildYiJiJson but reads jx_shen_explain rows with type 2; names without a row
     * are left out of the result.
     */
    private JSONArray buildXiongShenJson(SQLiteDatabase db, String[] arr, String[] jiXiongKeys) {
        JSONArray xsArr = new JSONArray();
        try {
            for (String str : arr) {
                JSONObject object = new JSONObject();
                object.put("name" , str);
                String sql1 = "type=2 and name like ?";
                Cursor xiongCursor = db.query("jx_shen_explain", jiXiongKeys, sql1, new String[]{str}, null, null,
                        null);
                if (xiongCursor.moveToNext()) {
                    String explain =
                            xiongCursor.getString(xiongCursor.getColumnIndex("explain"));

                    object.put("value" , explain);
                    xsArr.put(object);
                }
                xiongCursor.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return xsArr;
    }

    /**
     * Same as buildXiongShenJson except for the type=1 filter, so both read one table and differ
     * only in that type value.
     */
    private JSONArray buildJiShenJson(SQLiteDatabase db, String[] jishenArr,
                                      String[] jiXiongKeys) {
        JSONArray jsArr = new JSONArray();
        try {
            for (String str : jishenArr) {
                JSONObject object = new JSONObject();
                object.put("name" , str);
                String sql1 = "type=1 and name like ?";
                Cursor jishenCursor = db.query("jx_shen_explain", jiXiongKeys, sql1, new String[]{str}, null, null,
                        null);
                if (jishenCursor.moveToNext()) {
                    String explain =
                            jishenCursor.getString(jishenCursor.getColumnIndex("explain"));
                    object.put("value" , explain);
                    jsArr.put(object);
                }
                jishenCursor.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsArr;
    }

    /**
     * After item i a space is added unless i % maxLineCount equals offset, where a newline is
     * added unless i is last. Example with (3, 2) and a, b, c, d, e: "a b c\nd e ", ending in a
     * space; three items give "a b c". An empty array returns "", and maxLineCount 0 would throw
     * on the modulo.
     */
    private String joinWithWrap(String[] jishenArr, int maxLineCount, int offset) {
        StringBuilder strjoin = new StringBuilder();
        for (int i = 0, length = jishenArr.length; i < length; i++) {
            String str = jishenArr[i];
            strjoin.append(str);
            if (i % maxLineCount != offset) {
                strjoin.append(" ");
            } else {
                if (i != length - 1) {
                    strjoin.append("\n");
                }
            }
        }
        return strjoin.toString();
    }

}
