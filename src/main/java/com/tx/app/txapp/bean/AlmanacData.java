/*
 * Serializable bean holding one day's almanac data: calendar strings, nested data beans, hourly
 * lists, and four groups (jishen, xiongshen, yi, ji). Each group is kept as a String array, a
 * string and a JSONArray. The accessors store and return the references they are given, with no
 * copying or checks. The JSONArray fields travel as text after the default fields in a fixed
 * order, so writeObject and readObject must always change together.
 */
package com.tx.app.txapp.bean;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Nested bean fields such as AlmanacBaziData and AlmanacChongShaData go through default
 * serialization, so any non-null one must itself be Serializable.
 */
public class AlmanacData implements Serializable {

    /**
     * 万年历数据[包含逐日更新数据]
     */
    private static final long serialVersionUID = 8955283204572009547L;
    /**
     * 公历对应日期
     */
    private String yearMonthDay;
    /**
     * 农历
     */
    private String nongli;

    /**
     * Plain int with no range check here; it reads 0 when never set.
     */
    private int monthIndex;
    /**
     * 四柱干支纪年
     */
    private String jinian;
    /**
     * 八字，日干地支，生肖，五行纳音，旬空，吉时，十二长生，方位，值日。
     */
    private AlmanacBaziData baziData;
    /**
     * 建除 , 船满，黄黑道，吉神官日，周堂敬安
     */
    private AlmanacLocalData.DataBean.ZhishenBean
            zhishenBean;
    /**
     * 禄马 , 命带 , 甲乙戌亥 备用。
     */
    private AlmanacWuxingBeanData wuxingBeanData;
    /**
     * 彭祖，胎神。
     */
    private AlmanacPengzuData pengzuData;
    /**
     * 冲煞数据 ,冲
     */
    private AlmanacChongShaData chongShaData;

    /**
     * 建除
     */
    private String jianchuName;
    private String jianchuExplain;

    /**
     * 胎神
     */
    private String taishenName;
    private String taishenExplain;

    /**
     * 星宿
     */
    private String xingsuName;
    /**
     * 星宿诗句
     */
    private String xingsuShiju;
    /**
     * 星宿诗句解释
     */
    private String xingsuExplain;

    /**
     * 吉时
     */
    private List<String> jx;
    /**
     * 时干支
     */
    private List<String> shichen_ganzhi;
    /**
     * 时辰
     */
    private List<String> shichenHour;

    /**
     * 时辰(包含天干地支及纳音解释)
     */
    private AlmanacCurrentShiChenYJ almanacCurrentShiChenYJ;

    /* 吉神宜趋 */
    private String luckyShengxiao;
    private String luckyLiuhe;
    private String luckyDizhi;
    private AlmanacLocalData.DataBean.ShenFangweiBean shenFangweiBean;

    /**
     * 胜门
     */
    private String shengmen;
    /**
     * 吉神
     */
    private String[] jishens;
    private String jishen;
    /**
     * Transient, so default serialization skips it. Nothing keeps it in step with jishens or
     * jishen; each of the three is set on its own, and the same holds for the xiongshen, yi and ji
     * groups.
     */
    private transient JSONArray jiShenJsonArr;
    /**
     * 凶神
     */
    private String[] xiongs;
    private String xiongshen;
    private transient JSONArray xiongShenJsonArr;
    /**
     * 宜
     */
    private String[] yiArr;
    private String yi;
    private transient JSONArray yiJsonArr;
    /**
     * 忌
     */
    private String[] jiArr;
    private String ji;
    private transient JSONArray jiJsonArr;

    /**
     * 更新数据的类型
     */
    private int updateType;

    /**
     * Stored as given; an object that never had it set reports 0.
     */
    public void setUpdateType(int type) {
        this.updateType = type;
    }

    public int getUpdateType() {
        return this.updateType;
    }

    public List<String> getJx() {
        return jx;
    }

    public void setJx(List<String> jx) {
        this.jx = jx;
    }

    public List<String> getShichen_ganzhi() {
        return shichen_ganzhi;
    }

    public void setShichen_ganzhi(List<String> shichen_ganzhi) {
        this.shichen_ganzhi = shichen_ganzhi;
    }

    public List<String> getShichenHour() {
        return shichenHour;
    }

    public void setShichenHour(List<String> shichenHour) {
        this.shichenHour = shichenHour;
    }

    public AlmanacCurrentShiChenYJ getAlmanacCurrentShiChenYJ() {
        return almanacCurrentShiChenYJ;
    }

    public void setAlmanacCurrentShiChenYJ(AlmanacCurrentShiChenYJ almanacCurrentShiChenYJ) {
        this.almanacCurrentShiChenYJ = almanacCurrentShiChenYJ;
    }

    public String getYearMonthDay() {
        return yearMonthDay;
    }

    public void setYearMonthDay(String yearMonthDay) {
        this.yearMonthDay = yearMonthDay;
    }

    public String getNongli() {
        return nongli;
    }

    public void setNongli(String nongli) {
        this.nongli = nongli;
    }

    public int getMonthIndex() {
        return monthIndex;
    }

    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }

    public String getJinian() {
        return jinian;
    }

    public void setJinian(String jinian) {
        this.jinian = jinian;
    }

    public AlmanacBaziData getBaziData() {
        return baziData;
    }

    public void setBaziData(AlmanacBaziData baziData) {
        this.baziData = baziData;
    }

    public AlmanacLocalData.DataBean.ZhishenBean getZhishenBean() {
        return zhishenBean;
    }

    public void setZhishenBean(AlmanacLocalData.DataBean.ZhishenBean zhishenBean) {
        this.zhishenBean = zhishenBean;
    }

    public AlmanacWuxingBeanData getWuxingBeanData() {
        return wuxingBeanData;
    }

    public void setWuxingBeanData(AlmanacWuxingBeanData wuxingBeanData) {
        this.wuxingBeanData = wuxingBeanData;
    }

    public AlmanacPengzuData getPengzuData() {
        return pengzuData;
    }

    public void setPengzuData(AlmanacPengzuData pengzuData) {
        this.pengzuData = pengzuData;
    }

    public AlmanacChongShaData getChongShaData() {
        return chongShaData;
    }

    public void setChongShaData(AlmanacChongShaData chongShaData) {
        this.chongShaData = chongShaData;
    }

    public String getJianchuName() {
        return jianchuName;
    }

    public void setJianchuName(String jianchuName) {
        this.jianchuName = jianchuName;
    }

    public String getJianchuExplain() {
        return jianchuExplain;
    }

    public void setJianchuExplain(String jianchuExplain) {
        this.jianchuExplain = jianchuExplain;
    }

    public String getTaishenName() {
        return taishenName;
    }

    public void setTaishenName(String taishenName) {
        this.taishenName = taishenName;
    }

    public String getTaishenExplain() {
        return taishenExplain;
    }

    public void setTaishenExplain(String taishenExplain) {
        this.taishenExplain = taishenExplain;
    }

    public String getXingsuName() {
        return xingsuName;
    }

    public void setXingsuName(String xingsuName) {
        this.xingsuName = xingsuName;
    }

    public String getXingsuShiju() {
        return xingsuShiju;
    }

    public void setXingsuShiju(String xingsuShiju) {
        this.xingsuShiju = xingsuShiju;
    }

    public String getXingsuExplain() {
        return xingsuExplain;
    }

    public void setXingsuExplain(String xingsuExplain) {
        this.xingsuExplain = xingsuExplain;
    }

    public String getLuckyShengxiao() {
        return luckyShengxiao;
    }

    public void setLuckyShengxiao(String luckyShengxiao) {
        this.luckyShengxiao = luckyShengxiao;
    }

    public String getLuckyLiuhe() {
        return luckyLiuhe;
    }

    public void setLuckyLiuhe(String luckyLiuhe) {
        this.luckyLiuhe = luckyLiuhe;
    }

    public String getLuckyDizhi() {
        return luckyDizhi;
    }

    public void setLuckyDizhi(String luckyDizhi) {
        this.luckyDizhi = luckyDizhi;
    }

    public AlmanacLocalData.DataBean.ShenFangweiBean getShenFangweiBean() {
        return shenFangweiBean;
    }

    public void setShenFangweiBean(AlmanacLocalData.DataBean.ShenFangweiBean shenFangweiBean) {
        this.shenFangweiBean = shenFangweiBean;
    }

    public String getShengmen() {
        return shengmen;
    }

    public void setShengmen(String shengmen) {
        this.shengmen = shengmen;
    }

    /**
     * Returns the stored array itself, so changes to its elements show up in this object.
     */
    public String[] getJishens() {
        return jishens;
    }

    public void setJishens(String[] jishens) {
        this.jishens = jishens;
    }

    public String getJishen() {
        return jishen;
    }

    public void setJishen(String jishen) {
        this.jishen = jishen;
    }

    /**
     * After deserialization this holds a newly parsed array built from the written text, not the
     * instance that was serialized.
     */
    public JSONArray getJiShenJsonArr() {

        return jiShenJsonArr;
    }

    public void setJiShenJsonArr(JSONArray jiShenJsonArr) {
        this.jiShenJsonArr = jiShenJsonArr;
    }

    public String[] getXiongs() {
        return xiongs;
    }

    public void setXiongs(String[] xiongs) {
        this.xiongs = xiongs;
    }

    public String getXiongshen() {
        return xiongshen;
    }

    public void setXiongshen(String xiongshen) {
        this.xiongshen = xiongshen;
    }

    public JSONArray getXiongShenJsonArr() {
        return xiongShenJsonArr;
    }

    public void setXiongShenJsonArr(JSONArray xiongShenJsonArr) {
        this.xiongShenJsonArr = xiongShenJsonArr;
    }

    public String[] getJiArr() {
        return jiArr;
    }

    public void setJiArr(String[] jiArr) {
        this.jiArr = jiArr;
    }

    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public JSONArray getJiJsonArr() {
        return jiJsonArr;
    }

    public void setJiJsonArr(JSONArray jiJsonArr) {
        this.jiJsonArr = jiJsonArr;
    }

    public String[] getYiArr() {
        return yiArr;
    }

    public void setYiArr(String[] yiArr) {
        this.yiArr = yiArr;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public JSONArray getYiJsonArr() {
        return yiJsonArr;
    }

    public void setYiJsonArr(JSONArray yiJsonArr) {
        this.yiJsonArr = yiJsonArr;
    }

    /**
     * JSONArray 不可序列化：吉神、凶神、宜、忌的数组以文本写出，读回时再解析
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Default fields must be written first, because readObject calls defaultReadObject before
        // it reads the four texts.
        out.defaultWriteObject();
        // The fixed order is jiShen, xiongShen, yi, ji, and readObject assigns the parsed texts by
        // that same index. Reordering or adding an array here without matching it there puts
        // values in the wrong fields. For example, swapping yi and ji here only would restore the
        // ji array into yiJsonArr.
        for (JSONArray array : new JSONArray[]{jiShenJsonArr, xiongShenJsonArr, yiJsonArr, jiJsonArr}) {
            // A null array is written as a null object, so the slot count stays at four;
            // readObject maps it back to null rather than to an empty array.
            out.writeObject(array == null ? null : array.toString());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The length 4 must match the number of texts writeObject writes. A smaller count leaves
        // stream data unread, and a larger one fails when reading past the written objects.
        JSONArray[] arrays = new JSONArray[4];
        try {
            for (int i = 0; i < arrays.length; i++) {
                // The cast matches writeObject, which writes only a String or null into these
                // slots.
                String text = (String) in.readObject();
                arrays[i] = text == null ? null : new JSONArray(text);
            }
        } catch (JSONException e) {
            // Malformed text becomes an InvalidObjectException carrying the parser's message, so
            // callers see a standard serialization failure.
            throw new InvalidObjectException(e.getMessage());
        }
        // The fields are assigned only after all four texts have parsed, so a parse failure leaves
        // all four at null rather than partly set.
        jiShenJsonArr = arrays[0];
        xiongShenJsonArr = arrays[1];
        yiJsonArr = arrays[2];
        jiJsonArr = arrays[3];
    }
}
