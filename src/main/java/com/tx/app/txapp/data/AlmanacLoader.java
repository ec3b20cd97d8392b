/*
 * Builds one day's Chinese almanac record from a Calendar date. loadData parses two bundled JSON
 * assets on a background executor into the singleton's fields. getAlmanac reads those fields
 * through getInstance, so it depends on loadData having finished, because until then the getters
 * return null. getAlmanac derives the year, month, day and hour stem-branch pairs through
 * CalendarUtils. It then matches the day's stem, branch or full pair against the JSON tables and
 * against tables of the SQLite database jixiongyj.db, which it opens on each call and closes
 * before returning. The private helpers lay out word lists as lines and build JSON arrays of
 * explanations from that database.
 */
package com.tx.app.txapp.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dh.commonutilslib.AssetUtils;
import com.dh.commonutilslib.DateUtil;
import com.google.gson.Gson;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacBaziData;
import com.tx.app.txapp.bean.AlmanacChongShaData;
import com.tx.app.txapp.bean.AlmanacCurrentShiChenYJ;
import com.tx.app.txapp.bean.AlmanacData;
import com.tx.app.txapp.bean.AlmanacLocalData;
import com.tx.app.txapp.bean.AlmanacPengzuData;
import com.tx.app.txapp.bean.AlmanacShichenJXData;
import com.tx.app.txapp.bean.AlmanacWuxingBeanData;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that holds the parsed asset data. The private constructor and the holder class allow
 * only one instance, which is created when getInstance first touches InstanceHolder.
 */
public class AlmanacLoader {
    /**
     * Hourly table parsed from almanac_shichen_jx.json; null until the background task started by
     * loadData has run.
     */
    private AlmanacShichenJXData shichenJx;
    /**
     * Main lookup tables parsed from almanac.json; null until the background task started by
     * loadData has run.
     */
    private AlmanacLocalData localData;

    private AlmanacLoader() {
    }

    /**
     * Reads and parses both assets off the calling thread and returns at once, so the caller gets
     * no signal of when the fields become set. An UnsupportedEncodingException is only printed,
     * and the fields keep their previous values.
     */
    public void loadData(final Context context) {
        BackgroundExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                String jsonStr = null;
                try {
                    jsonStr = readAsset(context, "almanac.json");
                    String shichenJson = readAsset(context, "almanac_shichen_jx.json");
                    Gson gson = new Gson();
                    // Neither field is assigned until both assets have been read into strings.
                    localData = gson.fromJson(jsonStr, AlmanacLocalData.class);
                    shichenJx = gson.fromJson(shichenJson, AlmanacShichenJXData.class);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static AlmanacLoader getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static AlmanacLoader instance = new AlmanacLoader();
    }

    public AlmanacShichenJXData getShichenJx() {
        return shichenJx;
    }

    public AlmanacLocalData getLocalData() {
        return localData;
    }


    /**
     * Loads the asset's bytes through AssetUtils and decodes them as UTF-8; the checked exception
     * comes from the String constructor that takes a charset name.
     */
    private String readAsset(Context context, String fileName) throws UnsupportedEncodingException {
        //将json数据变成字符串
        byte[] data = AssetUtils.readBytes(context, fileName);

        return new String(data, "utf-8");
    }

    /**
     * 获取星宿的下标位置
     */
    public static int getXiuIndex(int year, int month, int date) {
        // Counts whole days since 1901-01-01 to choose one of 28 mansions. The result is 1-based
        // because getAlmanac reads xingsu at xiuIndex - 1.
        long dateMillis = DateUtil.toMillis(year + "-" + (month) + "-" + date, "yyyy-MM-dd");//公历时间
        long baseMillis = DateUtil.toMillis("1901-01-01", "yyyy-MM-dd");
        long subTime = dateMillis - baseMillis;
        // Integer division truncates, so any part of a day left in the millisecond difference is
        // dropped.
        long day = subTime / (24 * 60 * 60 * 1000);
        // Shifts the cycle so that day 0 maps to 24. day % 28 + 24 gives 24..51, and values of 29
        // or more wrap through % 28 to 1..23, so dates on or after the base give 1..28. Example:
        // day 4 gives 28, which stays; day 5 gives 29, which becomes 1.
        long xiuIndex = day % 28 + 24;
        xiuIndex = xiuIndex >= 29 ? xiuIndex % 28 : xiuIndex;
        return (int) xiuIndex;
    }

    /**
     * 获取当天的详细信息
     */
    public static AlmanacData getAlmanac(Calendar c) {
        // Fills an AlmanacData section by section. Most sections stop at the first table entry
        // that matches the day branch (ri_dizhi), the day stem (ri_tiangan) or the full day pair,
        // and they leave their fields unset when no entry matches.
        AlmanacData calendar = new AlmanacData();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;//通过Calendar类算出的月数要+1
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        calendar.setNongli(CalendarUtils.getLunarMonth(year, month, date) + CalendarUtils.getLunarDay(year, month, date));  // 农历

        // monthIndex is treated as 1-based: later code indexes lists with monthIndex - 1 and
        // queries huanglijx with yue=monthIndex.
        int monthIndex = CalendarUtils.getMonthIndex(year, month, date);
        calendar.setMonthIndex(monthIndex);
        String month_ganzhi = CalendarUtils.getMonthGanZhi(year, month, date, monthIndex);  //当月干支
        // getYearGanZhi returns an array, and only element 1 is used, both for the year label and
        // for the bazi data.
        String year_ganzhi_name = CalendarUtils.getYearGanZhi(year, month, date)[1];
        String day_ganzhi = CalendarUtils.getDayGanZhi(year, month, date);
        String hour_ganzhi = CalendarUtils.getHourGanZhi(year, month, date, hour);


        calendar.setJinian(year_ganzhi_name + "年 " + month_ganzhi + "月 " + day_ganzhi + "日");
        AlmanacBaziData bazi_data = new AlmanacBaziData();
        bazi_data.setYear(year);
        bazi_data.setMonth(month);
        bazi_data.setDay(date);
        bazi_data.setYearGanZhi(year_ganzhi_name);
        bazi_data.setMonthGanZhi(month_ganzhi);
        bazi_data.setDayGanZhi(day_ganzhi);
        bazi_data.setHourGanzhi(hour_ganzhi);

        calendar.setBaziData(bazi_data);
        DatabaseOpener databaseOpener = new DatabaseOpener();
        // Opened on each call and shared by every query below; it is closed just before the method
        // returns.
        SQLiteDatabase db = databaseOpener.openDatabase("jixiongyj.db", R.raw.jixiongyj);


        //***************************************************冲煞*******************************************************************************
        String ri_tiangan = day_ganzhi.substring(0, 1);      // 日天干
        // The day pair is read as two single characters, stem first and branch second, so
        // day_ganzhi must be at least two characters long.
        String ri_dizhi = day_ganzhi.substring(1, 2);        // 日地支

        AlmanacLoader instance = AlmanacLoader.getInstance();
        // Null until loadData has completed, and the dereferences that follow would then throw.
        AlmanacLocalData local = instance.getLocalData();

        // 1.值神
        List<AlmanacLocalData.DataBean.ZhishenBean> zhishenBeanList = local.getData().getZhishen();
        for (AlmanacLocalData.DataBean.ZhishenBean item : zhishenBeanList) {
            // Each zhishen entry lists one branch per month. The entry whose branch for this month
            // equals the day branch is the one stored.
            String day_dizhi = item.getDay_dizhi().get(monthIndex - 1);

            if (ri_dizhi.equals(day_dizhi)) {
                calendar.setZhishenBean(item);
                break;
            }
        }
        // 2.冲+冲属相
        List<AlmanacLocalData.DataBean.ShengxiaoHehuiBean> shengxiao_hehuiBeans = local.getData().getShengxiao_hehui();
        // Stays empty when no entry matches, and then the index search below keeps its default of
        // 0.
        String xiangchong = "";
        // Collects 冲 and the opposed sign, then the sha_fang value of the sansha step, into a
        // single label.
        StringBuilder tvText = new StringBuilder();
        for (AlmanacLocalData.DataBean.ShengxiaoHehuiBean item : shengxiao_hehuiBeans) {
            if (ri_dizhi.equals(item.getDizhi())) {
                xiangchong = item.getXiangchong();
                tvText.append("冲").append(xiangchong);
                break;
            }
        }
        // 3.煞方位
        List<AlmanacLocalData.DataBean.SanshaBean> sanshaBeans = local.getData().getSansha();
        String shafang = "";
        for (AlmanacLocalData.DataBean.SanshaBean item : sanshaBeans) {
            if (ri_dizhi.equals(item.getDay_zhi())) {
                shafang = item.getSha_fang();
                tvText.append(shafang);
                break;
            }
        }

        // 4.属相
        String shengxiao = "";
        // DIZHI and SHENGXIAO are read at the same index, so the branch's position gives its sign.
        for (int i = 0; i < CalendarUtils.DIZHI.length; i++) {
            if (ri_dizhi.equals(CalendarUtils.DIZHI[i])) {
                shengxiao = CalendarUtils.SHENGXIAO[i];
                break;
            }
        }

        //5.冲属相索引
        int xiangchongIndex = 0;
        for (int i = 0; i < CalendarUtils.SHENGXIAO.length; i++) {
            if (xiangchong.equals(CalendarUtils.SHENGXIAO[i])) {
                // Stores the position one step back and wraps position 0 to 11; for example, a
                // sign found at position 3 gives 2. An unmatched sign keeps 0, the same value that
                // a match at position 1 produces.
                xiangchongIndex = i - 1;
                if (i == 0) {
                    xiangchongIndex = 11;
                }
                break;
            }
        }
        int shengxiaoIndex = 0;
        for (int i = 0; i < CalendarUtils.SHENGXIAO.length; i++) {
            if (shengxiao.equals(CalendarUtils.SHENGXIAO[i])) {
                // Uses the same one-step-back shift and the same wrap as xiangchongIndex.
                shengxiaoIndex = i - 1;
                if (i == 0) {
                    shengxiaoIndex = 11;
                }
                break;
            }
        }


        AlmanacChongShaData chongsha = new AlmanacChongShaData();
        chongsha.setXiangchong(xiangchong);
        chongsha.setXiangchongIndex(xiangchongIndex);
        chongsha.setShafang(shafang);
        chongsha.setName(tvText.toString());
        chongsha.setShengxiao(shengxiao);
        chongsha.setSxIndex(shengxiaoIndex);

        calendar.setChongShaData(chongsha);


        //***************************************************五行*******************************************************************************

        String[] wuxingColumns = new String[]{"name", "explain"};
        List<AlmanacLocalData.DataBean.WuxingBean> wuxingBeans = local.getData().getWuxing();

        for (AlmanacLocalData.DataBean.WuxingBean item : wuxingBeans) {
            if (day_ganzhi.equals(item.getDay_ganzhi())) {
                // The nayin name is spliced into the selection, and LIKE without wildcards has to
                // match the whole value. Only the first row returned is used.
                Cursor cursor = db.query("wuxing", wuxingColumns, "name like '" + item.getWuxing_nayin() + "'", null, null, null, null);
                if (cursor.moveToNext()) {
                    String explain = cursor.getString(cursor.getColumnIndex("explain"));
                    String wuxingStr1 = "";
                    String wuxingStr = "";
                    // TIANGAN, TIANGAN_WUXING and TIANGAN_WUXING_NAME are read at the same index.
                    // The formatted text is the stem, then 属, then the element name, then the
                    // element.
                    for (int i = 0; i < CalendarUtils.TIANGAN.length; i++) {
                        if (ri_tiangan.equals(CalendarUtils.TIANGAN[i])) {
                            wuxingStr = ri_tiangan + CalendarUtils.TIANGAN_WUXING[i];
                            wuxingStr1 = String.format("%1$s属%2$s%3$s", ri_tiangan, CalendarUtils.TIANGAN_WUXING_NAME[i], CalendarUtils.TIANGAN_WUXING[i]);
                            break;
                        }
                    }

                    String wuxingStr3 = "";
                    String wuxingStr2 = "";
                    // Uses the same pattern for the branch, but against DIZHI_KEYS and its
                    // parallel arrays rather than DIZHI.
                    for (int i = 0; i < CalendarUtils.DIZHI_KEYS.length; i++) {
                        if (ri_dizhi.equals(CalendarUtils.DIZHI_KEYS[i])) {
                            wuxingStr2 = ri_dizhi + CalendarUtils.DIZHI_WUXING[i];
                            wuxingStr3 = String.format("%1$s属%2$s%3$s", ri_dizhi, CalendarUtils.DIZHI_WUXING_NAME[i], CalendarUtils.DIZHI_WUXING[i]);
                            break;
                        }
                    }
                    AlmanacWuxingBeanData wuxingBean = new AlmanacWuxingBeanData();
                    wuxingBean.setNayin(item.getWuxing_nayin());
                    wuxingBean.setWuxingTG(wuxingStr);
                    wuxingBean.setWuxingTG1(wuxingStr1);
                    wuxingBean.setWuxingDZ(wuxingStr2);
                    wuxingBean.setWuxingDZ1(wuxingStr3);
                    wuxingBean.setExplain(explain);
                    // The wuxing data is set only when the database has a row for the nayin. The
                    // cursor is closed in either case before the loop ends.
                    calendar.setWuxingBeanData(wuxingBean);
                }
                cursor.close();
                break;
            }
        }

        //***************************************************彭祖百忌*******************************************************************************
        AlmanacLocalData.DataBean.PengzuBean pengzu = local.getData().getPengzu();

        List<AlmanacLocalData.DataBean.PengzuBean.TianganBean> pengzuTianganBeans = pengzu.getTiangan();
        StringBuilder pengzuStringBuilder = new StringBuilder();
        AlmanacLocalData.DataBean.PengzuBean.TianganBean pengzuTianganBean = null;
        for (AlmanacLocalData.DataBean.PengzuBean.TianganBean item : pengzuTianganBeans) {
            if (ri_tiangan.equals(item.getKey())) {
                pengzuStringBuilder.append(item.getValue());
                pengzuTianganBean = item;
                break;
            }
        }
        // The newline is appended even when the stem lookup found nothing, so the text always has
        // a stem line followed by a branch line.
        pengzuStringBuilder.append("\n");
        AlmanacLocalData.DataBean.PengzuBean.DizhiBean dizhiBean = null;
        List<AlmanacLocalData.DataBean.PengzuBean.DizhiBean> pengzuDizhiBeans = pengzu.getDizhi();
        for (AlmanacLocalData.DataBean.PengzuBean.DizhiBean item : pengzuDizhiBeans) {
            if (item.getKey().equals(ri_dizhi)) {
                pengzuStringBuilder.append(item.getValue());
                dizhiBean = item;
                break;
            }
        }

        AlmanacPengzuData pengzuData = new AlmanacPengzuData();
        pengzuData.setTvText(pengzuStringBuilder.toString());
        // Both lookups above must have matched, because the found beans are dereferenced here
        // without a null check.
        pengzuData.setTgName(pengzuTianganBean.getValue());
        pengzuData.setTgValue(pengzuTianganBean.getExplain());
        pengzuData.setDzName(dizhiBean.getValue());
        pengzuData.setDzValue(dizhiBean.getExplain());
        calendar.setPengzuData(pengzuData);

        //***************************************************建初*******************************************************************************
        List<String> jianchuBeans = local.getData().getJianchu().get(monthIndex - 1);

        int jianchu_dizhi_index = 0;
        for (int i = 0; i < CalendarUtils.JIANCHU_DIZHI_ORDER.length; i++) {
            String str = CalendarUtils.JIANCHU_DIZHI_ORDER[i];
            if (str.equals(ri_dizhi)) {
                jianchu_dizhi_index = i;
                break;
            }
        }
        // The lookup key is the list value with 日 appended, and it is matched whole against the
        // name column.
        String jianchuName = jianchuBeans.get(jianchu_dizhi_index) + "日";
        Cursor myCursor = db.query("jianchu", new String[]{"name", "explain"}, "name like '" + jianchuName + "'", null, null, null, null);
        String jianchu_explain = "";
        // When several rows match, the last row's explanation wins; when none match, the jianchu
        // fields stay unset.
        while (myCursor.moveToNext()) {
            jianchu_explain = myCursor.getString(myCursor.getColumnIndex("explain"));
            calendar.setJianchuName(jianchuName);
            calendar.setJianchuExplain(jianchu_explain);
        }
        myCursor.close();


        //***************************************************胎神*******************************************************************************

        List<AlmanacLocalData.DataBean.TaishenBean> taishenBeans = local.getData().getTaishen();
        for (AlmanacLocalData.DataBean.TaishenBean item : taishenBeans) {
            if (item.getDay_ganzhi().equals(day_ganzhi)) {
                calendar.setTaishenName(item.getValue());
                calendar.setTaishenExplain(item.getExplain());
                break;
            }
        }

        //***************************************************星宿*******************************************************************************
        int xiuIndex = getXiuIndex(year, month, date);
        List<AlmanacLocalData.DataBean.XingsuBean> xingsuBeans = local.getData().getXingsu();
        // For dates from 1901 onward, getXiuIndex returns 1..28, so this reads entries 0..27 and
        // needs at least 28 xingsu entries.
        AlmanacLocalData.DataBean.XingsuBean xingsuBean = xingsuBeans.get(xiuIndex - 1);
        calendar.setXingsuName(xingsuBean.getName()); //星宿
        calendar.setXingsuShiju(xingsuBean.getShiju());
        calendar.setXingsuExplain(xingsuBean.getExplain());

        //***************************************************三合六合生肖*******************************************************************************
        StringBuilder maoshibao = new StringBuilder();
        // Reuses the list from the chong step. The lucky text is every sanhe sign followed by the
        // liuhe sign.
        for (AlmanacLocalData.DataBean.ShengxiaoHehuiBean item : shengxiao_hehuiBeans) {
            if (item.getDizhi().equals(ri_dizhi)) {
                List<String> sanhe = item.getSanhe();
                for (String sh : sanhe) {
                    maoshibao.append(sh);
                }
                int lihui_index = 0;
                // The liuhe sign's position in SHENGXIAO selects the branch at the same position
                // in DIZHI, and position 0 is used when the sign is not found.
                for (int i = 0; i < CalendarUtils.SHENGXIAO.length; i++) {
                    if (item.getLiuhe().equals(CalendarUtils.SHENGXIAO[i])) {
                        lihui_index = i;
                        break;
                    }
                }

                maoshibao.append(item.getLiuhe());
                calendar.setLuckyShengxiao(maoshibao.toString());
                calendar.setLuckyLiuhe(item.getLiuhe());
                calendar.setLuckyDizhi(CalendarUtils.DIZHI[lihui_index]);
                break;
            }
        }

        //***************************************************吉神宜趋，凶煞宜忌*******************************************************************************
        String[] jxShenColumns = new String[]{"type", "name", "explain"};
        String[] yjColumns = new String[]{"yj_word", "explain"};
        // Fetches every row for the month and scans them in Java for the day pair; only the first
        // matching row is used.
        Cursor cursor = db.query("huanglijx", new String[]{"gz", "yue", "jishen", "xiong", "yi", "ji"}, "yue=" + monthIndex, null, null, null, null);
        while (cursor.moveToNext()) {
            String gz = cursor.getString(cursor.getColumnIndex("gz"));
            if (gz.equals(day_ganzhi)) {
                String jishen = cursor.getString(cursor.getColumnIndex("jishen"));
                String xiong = cursor.getString(cursor.getColumnIndex("xiong"));
                String yi = cursor.getString(cursor.getColumnIndex("yi"));
                String ji = cursor.getString(cursor.getColumnIndex("ji"));

                //吉神
                String[] jishens = jishen.split("、");
                // Entries are separated by 、. Jishen and xiongshen are laid out three per line,
                // and yi and ji two per line.
                calendar.setJishens(jishens);
                calendar.setJishen(joinWithBreaks(jishens, 3, 2));
                // Each list also gets database explanations, and names without an explanation row
                // are left out of the JSON array.
                calendar.setJiShenJsonArr(buildJiShenArray(db, jishens, jxShenColumns));

                //凶神煞
                String[] xiongs = xiong.split("、");
                calendar.setXiongs(xiongs);
                calendar.setXiongshen(joinWithBreaks(xiongs, 3, 2));
                calendar.setXiongShenJsonArr(buildXiongShenArray(db, xiongs, jxShenColumns));

                //忌
                String[] jis = ji.split("、");
                calendar.setJiArr(jis);
                calendar.setJi(joinWithBreaks(jis, 2, 1));
                calendar.setJiJsonArr(buildYiJiArray(db, jis, yjColumns));

                String[] yis = yi.split("、");
                calendar.setYiArr(yis);
                calendar.setYi(joinWithBreaks(yis, 2, 1));
                calendar.setYiJsonArr(buildYiJiArray(db, yis, yjColumns));
                break;
            }
        }
        cursor.close();


        //***************************************************神方位、生门八门*******************************************************************************

        List<AlmanacLocalData.DataBean.ShenFangweiBean> shen_fangwei = local.getData().getShen_fangwei();
        // The first entry whose day stem equals the day stem supplies the direction data.
        for (AlmanacLocalData.DataBean.ShenFangweiBean item : shen_fangwei) {
            if (item.getDay_gan().equals(ri_tiangan)) {
                calendar.setShenFangweiBean(item);
                break;
            }
        }

        String[] bamenColumns = new String[]{"rizhu", "sheng"};

        // Looks up the shengmen for the full day pair; when several rows match, the last row's
        // sheng wins.
        Cursor cursor1 = db.query("bamen", bamenColumns, "rizhu like '" + day_ganzhi + "'", null, null, null, null);
        while (cursor1.moveToNext()) {
            String sheng = cursor1.getString(cursor1.getColumnIndex("sheng"));
            calendar.setShengmen(sheng);
        }
        cursor1.close();

        //***************************************************时辰禁忌*******************************************************************************
        String dayGZ = CalendarUtils.getDayGanZhi(year, month, date);
        // Also null until loadData has completed.
        AlmanacShichenJXData shichenJxData = AlmanacLoader.getInstance().getShichenJx();
        List<AlmanacShichenJXData.ShichenJxBean> shichenJxDataList = shichenJxData.getShichen_jx();
        String[] column = new String[]{"rizhu", "sheng"};
        String[] zhengchong_columns = new String[]{"shizhu", "zhengchong"};

        for (AlmanacShichenJXData.ShichenJxBean item : shichenJxDataList) {
            String rizhu = item.getRizhu();
            if (dayGZ.equals(rizhu)) {
                List<String> jx = item.getJx();
                List<String> sc_gz = item.getShichen_ganzhi();
                List<String> hourList = item.getHour();
                AlmanacCurrentShiChenYJ currentShiChenYJ = new AlmanacCurrentShiChenYJ();
                currentShiChenYJ.setRizhu(dayGZ);
                // jx, shichen_ganzhi and hour are read at the same index, so the last two must be
                // at least as long as jx.
                for (int i = 0; i < jx.size(); i++) {
                    String _jx = jx.get(i);
                    String _sc_gz = sc_gz.get(i);
                    String _hour = hourList.get(i);
                    AlmanacCurrentShiChenYJ.Item chenyjItem = new AlmanacCurrentShiChenYJ.Item();
                    chenyjItem.setHour(_hour);
                    chenyjItem.setShichen_ganzhi(_sc_gz);
                    chenyjItem.setJx(_jx);

                    //时辰的神方位
                    String sc_tiangan = _sc_gz.substring(0, 1);
                    List<AlmanacLocalData.DataBean.ShenFangweiBean> shen_fangwei2 = AlmanacLoader.getInstance().getLocalData().getData().getShen_fangwei();
                    for (AlmanacLocalData.DataBean.ShenFangweiBean item2 : shen_fangwei2) {
                        if (item2.getDay_gan().equals(sc_tiangan)) {
                            chenyjItem.setShenFangweiBean(item2);
                            break;
                        }
                    }

                    //时辰的生门
                    String shi_sheng = "";
                    // column has the same contents as bamenColumns, and as for the day, the last
                    // matching row wins.
                    Cursor sc_sm_cursor = db.query("bamen", column, "rizhu like '" + _sc_gz + "'", null, null, null, null);
                    while (sc_sm_cursor.moveToNext()) {
                        shi_sheng = sc_sm_cursor.getString(sc_sm_cursor.getColumnIndex("sheng"));
                        chenyjItem.setShengmen(shi_sheng);
                    }
                    sc_sm_cursor.close();

                    //时辰的时辰冲
                    String sc_dizhi = _sc_gz.substring(1, 2);
                    List<AlmanacLocalData.DataBean.ShengxiaoHehuiBean> shengxiao_hehuiBeans1 = AlmanacLoader.getInstance().getLocalData().getData().getShengxiao_hehui();
                    for (AlmanacLocalData.DataBean.ShengxiaoHehuiBean ite : shengxiao_hehuiBeans1) {
                        if (sc_dizhi.equals(ite.getDizhi())) {
                            chenyjItem.setShengxiao_chong(ite.getXiangchong());
                            break;
                        }
                    }

                    //时辰三煞
                    List<AlmanacLocalData.DataBean.SanshaBean> sanshaBeans1 = AlmanacLoader.getInstance().getLocalData().getData().getSansha();
                    for (AlmanacLocalData.DataBean.SanshaBean itee : sanshaBeans1) {
                        if (sc_dizhi.equals(itee.getDay_zhi())) {
                            chenyjItem.setSha_fangwei(itee.getSha_fang());
                            break;
                        }
                    }

                    //时辰的正冲
                    String sc_zhengchong = "";
                    Cursor sc_zhengchong_cursor = db.query("shichen_zhengchong", zhengchong_columns, "shizhu like '" + _sc_gz + "'", null, null, null, null);
                    // Only the first zhengchong row is used; without one, the item's zhengchong
                    // stays unset.
                    if (sc_zhengchong_cursor.moveToNext()) {
                        sc_zhengchong = sc_zhengchong_cursor.getString(sc_zhengchong_cursor.getColumnIndex("zhengchong"));
                        chenyjItem.setZhengchong(sc_zhengchong);
                    }
                    sc_zhengchong_cursor.close();

                    currentShiChenYJ.getList().add(chenyjItem);
                }
                // Pads the month and the day to two digits, giving a yyyy-MM-dd string.
                String yearMonthDay = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", date);
                calendar.setJx(jx);
                calendar.setShichen_ganzhi(sc_gz);
                calendar.setShichenHour(hourList);
                calendar.setAlmanacCurrentShiChenYJ(currentShiChenYJ);
                calendar.setYearMonthDay(yearMonthDay);
                break;
            }
        }

        // Every cursor is already closed at this point; closing the database ends the connection
        // opened for this call.
        db.close();
        return calendar;
    }


    /**
     * @param amount 比如：3个为一行
     * @param index  每3个 的余数index为真时，添加换行，且最后一行不添加
     * @return 字符串
     */
    private static String joinWithBreaks(String[] array, int amount, int index) {
        // Appends a space after an element unless i % amount equals index, in which case a newline
        // follows instead, except after the last element. With amount 3 and index 2, the elements
        // a to e give a b c, then a newline, then d e followed by a space. An empty array gives an
        // empty string.
        StringBuilder stringBuilder = new StringBuilder();
        int lengthArr = array.length;
        for (int i = 0; i < lengthArr; i++) {
            stringBuilder.append(array[i]);
            if ((i % amount) != index) {
                stringBuilder.append(" ");
            } else {
                if (i != (lengthArr - 1)) {
                    stringBuilder.append("\n");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 将吉神相应的json解析成json串
     *
     * @param jishen 吉神数组
     * @return json字符串数组
     */
    private static JSONArray buildJiShenArray(SQLiteDatabase db, String[] jishen, String[] columns) {
        // Builds a name and value object for each jishen entry that has a type=1 row in
        // jx_shen_explain. Entries without such a row are skipped, so the array can be shorter
        // than the input. A JSONException ends the loop, and the array built so far is returned.
        JSONArray jiShenJsonArr = new JSONArray();
        try {
            for (String item : jishen) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", item);
                Cursor cursor = db.query("jx_shen_explain", columns, "type=1 and name like '" + item + "'", null, null, null, null);
                if (cursor.moveToNext()) {
                    String explain = cursor.getString(cursor.getColumnIndex("explain"));
                    jsonObject.put("value", explain);
                    jiShenJsonArr.put(jsonObject);
                }
                cursor.close();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jiShenJsonArr;
    }


    /**
     * 将宜忌相应的json解析成json串
     *
     * @return json字符串数组
     */
    private static JSONArray buildYiJiArray(SQLiteDatabase db, String[] yis, String[] columns) {
        // Same shape as buildJiShenArray, but keyed by yj_word in huangliyj_explain; it serves
        // both the yi list and the ji list.
        JSONArray yiJsonArray = new JSONArray();
        try {
            for (String item : yis) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", item);
                Cursor cursor = db.query("huangliyj_explain", columns, "yj_word like '" + item + "'", null, null, null, null);
                if (cursor.moveToNext()) {
                    String explain = cursor.getString(cursor.getColumnIndex("explain"));
                    jsonObject.put("value", explain);
                    yiJsonArray.put(jsonObject);
                }
                cursor.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return yiJsonArray;
    }


    /**
     * 将凶相应的json解析成json串
     *
     * @return json字符串数组
     */
    private static JSONArray buildXiongShenArray(SQLiteDatabase db, String[] xiongs, String[] columns) {
        // Same as buildJiShenArray, except that it matches type=2 rows, which are used for the
        // xiong names.
        JSONArray xiongShenJsonArr = new JSONArray();
        try {
            for (String item : xiongs) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", item);
                Cursor cursor = db.query("jx_shen_explain", columns, "type=2 and name like '" + item + "'", null, null, null, null);
                if (cursor.moveToNext()) {
                    String explain = cursor.getString(cursor.getColumnIndex("explain"));
                    jsonObject.put("value", explain);
                    xiongShenJsonArr.put(jsonObject);
                }
                cursor.close();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return xiongShenJsonArr;
    }
}
