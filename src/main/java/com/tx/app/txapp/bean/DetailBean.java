/*
 * Holds one record as plain fields with getters and setters, grouping a few strings into three
 * small nested types and keeping repeated entries in lists. YiBean is a name/value pair reused by
 * five of the lists, while ChongShaBean, ZhiShenBean and LuckyBean each hold only strings. Nothing
 * is computed or checked: each getter returns the stored reference as is, so every field is null
 * until its setter runs, and a caller that changes a returned list changes the list held here.
 */
package com.tx.app.txapp.bean;

import java.util.List;

public class DetailBean {


    /**
     * Accessor names copy the underscored field names, so chong_sha goes with getChong_sha and
     * setChong_sha; keep field and accessors in step when renaming.
     */
    private ChongShaBean chong_sha;

    private ZhiShenBean zhi_shen;

    private LuckyBean lucky;

    /**
     * jishen, xiong, yi and ji, like peng_zu below, each hold YiBean name/value pairs rather than
     * bare strings.
     */
    private List<YiBean> jishen;
    private List<YiBean> xiong;
    private List<YiBean> yi;
    private List<YiBean> ji;
    /**
     * jian_chu, na_yin and tai_shen hold bare strings, with no name attached to each entry.
     */
    private List<String> jian_chu;
    private List<String> na_yin;
    private List<String> tai_shen;
    private List<YiBean> peng_zu;
    /**
     * Elements are typed only as Object, so code reading xing_su must check or cast each element
     * itself.
     */
    private List<Object> xing_su;

    public ChongShaBean getChong_sha() {
        return chong_sha;
    }

    public void setChong_sha(ChongShaBean chong_sha) {
        this.chong_sha = chong_sha;
    }

    public ZhiShenBean getZhi_shen() {
        return zhi_shen;
    }

    public void setZhi_shen(ZhiShenBean zhi_shen) {
        this.zhi_shen = zhi_shen;
    }

    public LuckyBean getLucky() {
        return lucky;
    }

    public void setLucky(LuckyBean lucky) {
        this.lucky = lucky;
    }

    public List<YiBean> getJishen() {
        return jishen;
    }

    public void setJishen(List<YiBean> jishen) {
        this.jishen = jishen;
    }

    public List<YiBean> getXiong() {
        return xiong;
    }

    public void setXiong(List<YiBean> xiong) {
        this.xiong = xiong;
    }

    public List<YiBean> getYi() {
        return yi;
    }

    public void setYi(List<YiBean> yi) {
        this.yi = yi;
    }

    public List<YiBean> getJi() {
        return ji;
    }

    public void setJi(List<YiBean> ji) {
        this.ji = ji;
    }

    public List<String> getJian_chu() {
        return jian_chu;
    }

    public void setJian_chu(List<String> jian_chu) {
        this.jian_chu = jian_chu;
    }

    public List<String> getNa_yin() {
        return na_yin;
    }

    public void setNa_yin(List<String> na_yin) {
        this.na_yin = na_yin;
    }

    public List<String> getTai_shen() {
        return tai_shen;
    }

    public void setTai_shen(List<String> tai_shen) {
        this.tai_shen = tai_shen;
    }

    public List<YiBean> getPeng_zu() {
        return peng_zu;
    }

    public void setPeng_zu(List<YiBean> peng_zu) {
        this.peng_zu = peng_zu;
    }

    public List<Object> getXing_su() {
        return xing_su;
    }

    public void setXing_su(List<Object> xing_su) {
        this.xing_su = xing_su;
    }

    /**
     * Two independent strings, chong and sha; either may be null while the other is set.
     */
    public static class ChongShaBean {

        private String chong;
        private String sha;

        public String getChong() {
            return chong;
        }

        public void setChong(String chong) {
            this.chong = chong;
        }

        public String getSha() {
            return sha;
        }

        public void setSha(String sha) {
            this.sha = sha;
        }
    }

    /**
     * Four string fields with no link enforced between them, so shen_sha and shen_sha_detail can
     * each be present without the other.
     */
    public static class ZhiShenBean {

        private String huan_dao;
        private String xing_shen;
        private String shen_sha;
        private String shen_sha_detail;

        public String getHuan_dao() {
            return huan_dao;
        }

        public void setHuan_dao(String huan_dao) {
            this.huan_dao = huan_dao;
        }

        public String getXing_shen() {
            return xing_shen;
        }

        public void setXing_shen(String xing_shen) {
            this.xing_shen = xing_shen;
        }

        public String getShen_sha() {
            return shen_sha;
        }

        public void setShen_sha(String shen_sha) {
            this.shen_sha = shen_sha;
        }

        public String getShen_sha_detail() {
            return shen_sha_detail;
        }

        public void setShen_sha_detail(String shen_sha_detail) {
            this.shen_sha_detail = shen_sha_detail;
        }
    }

    /**
     * Pairs two strings, shengxiao and ganzhi, with no checks on their content.
     */
    public static class LuckyBean {

        private String shengxiao;
        private String ganzhi;

        public String getShengxiao() {
            return shengxiao;
        }

        public void setShengxiao(String shengxiao) {
            this.shengxiao = shengxiao;
        }

        public String getGanzhi() {
            return ganzhi;
        }

        public void setGanzhi(String ganzhi) {
            this.ganzhi = ganzhi;
        }
    }

    /**
     * Shared by every YiBean list above; equals and hashCode are not overridden, so two pairs with
     * the same name and value are different objects to list lookups such as contains or indexOf.
     */
    public static class YiBean {

        private String name;
        private String value;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
