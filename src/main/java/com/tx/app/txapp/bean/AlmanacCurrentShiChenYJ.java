/*
 * Serializable holder for one day's hourly data: a rizhu string plus a list of Item entries. Each
 * Item carries one hour's strings, its two string lists with their separate text forms, and a
 * nested bean. Both classes only store what callers set; nothing here computes or checks a value.
 */
package com.tx.app.txapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//八字时辰
public class AlmanacCurrentShiChenYJ implements Serializable {

    /**
     * 八字时辰具体数据
     */
    private static final long serialVersionUID = 7581134514911250361L;

    private String rizhu;

    /**
     * Created empty along with the object and never replaced, since there is no setter; callers
     * fill it through getList.
     */
    private ArrayList<Item> list = new ArrayList<>();

    public void setRizhu(String rizhu) {
        this.rizhu = rizhu;
    }

    public String getRizhu() {
        return rizhu;
    }

    /**
     * Returns the live list, so adding to or clearing the result changes this object.
     */
    public ArrayList<Item> getList() {
        return list;
    }

    /**
     * Static nested, so it serializes on its own without an enclosing instance. Its own
     * serialVersionUID keeps older serialized items readable across compatible field changes.
     */
    public static class Item implements Serializable {

        private static final long serialVersionUID = -1319728879251592306L;

        private String shengmen;

        public void setShengmen(String shengmen) {
            this.shengmen = shengmen;
        }

        public String getShengmen() {
            return shengmen;
        }

        /**
         * 吉凶
         */
        private String jx;
        /**
         * 时辰干支
         */
        private String shichen_ganzhi;
        /**
         * 时辰
         */
        private String hour;
        /** 时忌 */
        private List<String> shiji;
        /** 时宜 */
        private List<String> shiyi;

        /**
         * Text forms kept next to the shiji and shiyi lists. Each setter stores only its own
         * field, so a list and its text can disagree unless callers set both.
         */
        private String shijiStr;

        private String shiyiStr;

        public void setShijiStr(String shijiStr) {
            this.shijiStr = shijiStr;
        }

        public String getShiyiStr() {
            return shiyiStr;
        }

        public void setShiyiStr(String shiyiStr) {
            this.shiyiStr = shiyiStr;
        }

        public String getShijiStr() {
            return shijiStr;
        }

        public void setZhengchong(String zhengchong) {
            this.zhengchong = zhengchong;
        }

        public String getZhengchong() {
            return zhengchong;
        }

        private String zhengchong;
        /**
         * 煞方位
         */
        private String sha_fangwei = "";

        public void setShenFangweiBean(AlmanacLocalData.DataBean.ShenFangweiBean shenFangweiBean) {
            this.shenFangweiBean = shenFangweiBean;
        }

        public AlmanacLocalData.DataBean.ShenFangweiBean getShenFangweiBean() {
            return shenFangweiBean;
        }

        /**
         * Serializing an Item with this field non-null needs ShenFangweiBean to be Serializable
         * too, or writing fails with NotSerializableException. The same holds for whatever List
         * types are put in shiji and shiyi.
         */
        private AlmanacLocalData.DataBean.ShenFangweiBean shenFangweiBean;

        /**
         * 生肖冲
         */
        private String shengxiao_chong;

        public void setShengxiao_chong(String shengxiao_chong) {
            this.shengxiao_chong = shengxiao_chong;
        }

        public String getShengxiao_chong() {
            return shengxiao_chong;
        }

        /**
         * sha_fangwei is the one field that starts as an empty string instead of null, so this
         * getter returns "" until it is set.
         */
        public String getSha_fangwei() {
            return sha_fangwei;
        }

        /**
         * @param tianganDishiShenSha the tianganDishiShenSha to set
         */
        public void setSha_fangwei(String tianganDishiShenSha) {
            // The parameter name differs from the field, but the value is stored in sha_fangwei.
            this.sha_fangwei = tianganDishiShenSha;
        }

        /**
         * @return the jx
         */
        public String getJx() {
            return jx;
        }

        /**
         * @param jx the jx to set
         */
        public void setJx(String jx) {
            this.jx = jx;
        }

        /**
         * @return the shichen_ganzhi
         */
        public String getShichen_ganzhi() {
            return shichen_ganzhi;
        }

        /**
         * @param shichen_ganzhi the shichen_ganzhi to set
         */
        public void setShichen_ganzhi(String shichen_ganzhi) {
            this.shichen_ganzhi = shichen_ganzhi;
        }

        /**
         * @return the hour
         */
        public String getHour() {
            return hour;
        }

        /**
         * @param hour the hour to set
         */
        public void setHour(String hour) {
            this.hour = hour;
        }

        /**
         * @return the shiyi
         */
        public List<String> getShiyi() {
            return shiyi;
        }

        /**
         * @param shiyi the shiyi to set
         */
        public void setShiyi(List<String> shiyi) {
            this.shiyi = shiyi;
        }

        /**
         * @return the shiji
         */
        public List<String> getShiji() {
            return shiji;
        }

        /**
         * @param shiji the shiji to set
         */
        public void setShiji(List<String> shiji) {
            this.shiji = shiji;
        }

    }
}
