/*
 * Models one almanac data set as a tree of plain holders. The outer object wraps a single
 * DataBean, and DataBean groups one PengzuBean, seven lists of nested beans, and jianchu as a list
 * of string lists. No type here computes or validates anything. Every data field is private,
 * behind a getter and setter that store and return the reference unchanged, so callers share the
 * lists they pass in or read out. All nested types implement Serializable with fixed
 * serialVersionUID values; the outer wrapper does not. Every data field stays null until its
 * setter runs.
 */
package com.tx.app.txapp.bean;

import java.io.Serializable;
import java.util.List;

public class AlmanacLocalData {

    /**
     * Single root of the tree. It is null until setData runs, so readers must check it before
     * walking into the lists.
     */
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implementing Serializable lets this subtree go through Java serialization, because every
     * type it reaches also implements Serializable. The List objects passed in must be
     * serializable too, since the List interface itself is not, and serialization writes the
     * runtime list object.
     */
    public static class DataBean  implements Serializable{
        /**
         * Java serialization compares this fixed id on read. A mismatch with data written earlier
         * raises InvalidClassException, so keep it unchanged unless old serialized copies should
         * be rejected.
         */
        private static final long serialVersionUID = -4492518916268112432L;
        /**
         * The only member that is not a list. It groups two lists of its own, tiangan and dizhi.
         */
        private PengzuBean pengzu;
        private List<TaishenBean> taishen;
        private List<ZhishenBean> zhishen;
        private List<WuxingBean> wuxing;
        private List<ShengxiaoHehuiBean> shengxiao_hehui;
        /**
         * Each inner list is a bare row of strings with no named fields. Nothing here fixes how
         * many entries a row has, so readers depend on position alone and must check each row's
         * size.
         */
        private List<List<String>> jianchu;
        private List<XingsuBean> xingsu;
        private List<SanshaBean> sansha;
        private List<ShenFangweiBean> shen_fangwei;

        public PengzuBean getPengzu() {
            return this.pengzu;
        }

        public void setPengzu(PengzuBean pengzu) {
            this.pengzu = pengzu;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean. The same holds for every list getter in this file.
         */
        public List<TaishenBean> getTaishen() {
            return this.taishen;
        }

        /**
         * Stores the caller's list as given and accepts null. Later changes the caller makes to
         * that list show through getTaishen.
         */
        public void setTaishen(List<TaishenBean> taishen) {
            this.taishen = taishen;
        }

        public List<ZhishenBean> getZhishen() {
            return this.zhishen;
        }

        public void setZhishen(List<ZhishenBean> zhishen) {
            this.zhishen = zhishen;
        }

        public List<WuxingBean> getWuxing() {
            return this.wuxing;
        }

        public void setWuxing(List<WuxingBean> wuxing) {
            this.wuxing = wuxing;
        }

        /**
         * The accessor names keep the field's underscore, so a bean introspector derives the
         * property name shengxiao_hehui from this pair. Renaming the field or the accessors
         * changes that name.
         */
        public List<ShengxiaoHehuiBean> getShengxiao_hehui() {
            return this.shengxiao_hehui;
        }

        public void setShengxiao_hehui(List<ShengxiaoHehuiBean> shengxiao_hehui) {
            this.shengxiao_hehui = shengxiao_hehui;
        }

        public List<List<String>> getJianchu() {
            return this.jianchu;
        }

        public void setJianchu(List<List<String>> jianchu) {
            this.jianchu = jianchu;
        }

        public List<XingsuBean> getXingsu() {
            return this.xingsu;
        }

        public void setXingsu(List<XingsuBean> xingsu) {
            this.xingsu = xingsu;
        }

        public List<SanshaBean> getSansha() {
            return this.sansha;
        }

        public void setSansha(List<SanshaBean> sansha) {
            this.sansha = sansha;
        }

        public List<ShenFangweiBean> getShen_fangwei() {
            return this.shen_fangwei;
        }

        public void setShen_fangwei(List<ShenFangweiBean> shen_fangwei) {
            this.shen_fangwei = shen_fangwei;
        }


        /**
         * Six independent String fields for one entry. Nothing links them or checks their values,
         * and any of them may be null.
         */
        public static class ShenFangweiBean  implements Serializable{
            /**
             * 日干东西南北，是谁的官位
             */

            private static final long serialVersionUID = -7907883581792408183L;
            private String xishen;
            private String yingui;
            private String fushen;
            private String day_gan;
            private String yanggui;
            private String caishen;

            public String getXishen() {
                return this.xishen;
            }

            public void setXishen(String xishen) {
                this.xishen = xishen;
            }

            public String getYingui() {
                return this.yingui;
            }

            public void setYingui(String yingui) {
                this.yingui = yingui;
            }

            public String getFushen() {
                return this.fushen;
            }

            public void setFushen(String fushen) {
                this.fushen = fushen;
            }

            public String getDay_gan() {
                return this.day_gan;
            }

            public void setDay_gan(String day_gan) {
                this.day_gan = day_gan;
            }

            public String getYanggui() {
                return this.yanggui;
            }

            public void setYanggui(String yanggui) {
                this.yanggui = yanggui;
            }

            public String getCaishen() {
                return this.caishen;
            }

            public void setCaishen(String caishen) {
                this.caishen = caishen;
            }


        }

        /**
         * Pairs a day_zhi string with a sha_fang string, and DataBean stores sansha as a list of
         * these. No lookup by day_zhi is built here, so finding an entry means scanning the list.
         */
        public static class SanshaBean  implements Serializable{
            /**
             * 三刹
             */

            private static final long serialVersionUID = -9069604358575021741L;
            private String day_zhi;
            private String sha_fang;

            public String getDay_zhi() {
                return this.day_zhi;
            }

            public void setDay_zhi(String day_zhi) {
                this.day_zhi = day_zhi;
            }

            public String getSha_fang() {
                return this.sha_fang;
            }

            public void setSha_fang(String sha_fang) {
                this.sha_fang = sha_fang;
            }
        }

        /**
         * Three text fields per entry. Several sibling beans also have a field named explain, but
         * each class keeps its own, so changing one class's field leaves the others alone.
         */
        public static class XingsuBean  implements Serializable{
            /**
             * 星宿
             */
            private static final long serialVersionUID = -5910321417999698296L;

            private String name;
            private String shiju;
            private String explain;

            public String getName() {
                return this.name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShiju() {
                return this.shiju;
            }

            public void setShiju(String shiju) {
                this.shiju = shiju;
            }

            public String getExplain() {
                return this.explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }
        }

        /**
         * Mixes five single String fields with three List<String> fields. The lists may hold any
         * number of entries, including none, because nothing here fixes their size.
         */
        public static class ShengxiaoHehuiBean  implements Serializable{
            /**
             * 生肖合会
             */

            private static final long serialVersionUID = -3553100429354154462L;

            private String dizhi;
            private String xiangchong;
            private String liuhe;
            private String xianghai;
            private String xiangpo;
            private List<String> sanhe;
            private List<String> sanhui;
            private List<String> xiangxing;

            public String getDizhi() {
                return this.dizhi;
            }

            public void setDizhi(String dizhi) {
                this.dizhi = dizhi;
            }

            public String getXiangchong() {
                return this.xiangchong;
            }

            public void setXiangchong(String xiangchong) {
                this.xiangchong = xiangchong;
            }

            public String getLiuhe() {
                return this.liuhe;
            }

            public void setLiuhe(String liuhe) {
                this.liuhe = liuhe;
            }

            public String getXianghai() {
                return this.xianghai;
            }

            public void setXianghai(String xianghai) {
                this.xianghai = xianghai;
            }

            public String getXiangpo() {
                return this.xiangpo;
            }

            public void setXiangpo(String xiangpo) {
                this.xiangpo = xiangpo;
            }

            public List<String> getSanhe() {
                return this.sanhe;
            }

            public void setSanhe(List<String> sanhe) {
                this.sanhe = sanhe;
            }

            public List<String> getSanhui() {
                return this.sanhui;
            }

            public void setSanhui(List<String> sanhui) {
                this.sanhui = sanhui;
            }

            public List<String> getXiangxing() {
                return this.xiangxing;
            }

            public void setXiangxing(List<String> xiangxing) {
                this.xiangxing = xiangxing;
            }
        }

        /**
         * Its String field wuxing shares its name with the DataBean list that holds these beans.
         * The two are unrelated members.
         */
        public static class WuxingBean  implements Serializable{
            /**
             * 五行
             */

            private static final long serialVersionUID = 4271896143027958193L;

            private String day_ganzhi;
            private String wuxing;
            private String wuxing_nayin;

            public String getWuxing_nayin() {
                return wuxing_nayin;
            }

            public void setWuxing_nayin(String wuxing_nayin) {
                this.wuxing_nayin = wuxing_nayin;
            }

            public String getDay_ganzhi() {
                return this.day_ganzhi;
            }

            public void setDay_ganzhi(String day_ganzhi) {
                this.day_ganzhi = day_ganzhi;
            }

            public String getWuxing() {
                return this.wuxing;
            }

            public void setWuxing(String wuxing) {
                this.wuxing = wuxing;
            }
        }

        /**
         * Unlike the other entry beans, its day_dizhi is a list of strings rather than one value,
         * so a single entry can carry several of them.
         */
        public static class ZhishenBean  implements Serializable{
            /**
             * 值神(十二建星)
             */

            private static final long serialVersionUID = 9120744095129856511L;

            private List<String> day_dizhi;
            private String huangdao;
            private String explain;
            private String name;

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getExplain() {
                return explain;
            }

            public String getName() {
                return this.name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHuangdao() {
                return this.huangdao;
            }

            public void setHuangdao(String huangdao) {
                this.huangdao = huangdao;
            }

            public List<String> getDay_dizhi() {
                return this.day_dizhi;
            }

            public void setDay_dizhi(List<String> day_dizhi) {
                this.day_dizhi = day_dizhi;
            }
        }

        /**
         * Uses the same day_ganzhi field name as WuxingBean. DataBean keeps the two lists
         * separately, and nothing ties their entries together.
         */
        public static class TaishenBean  implements Serializable{
            /**
             * 胎神占方
             */

            private static final long serialVersionUID = -5935419152940411055L;

            private String explain;
            private String value;
            private String day_ganzhi;

            public String getExplain() {
                return this.explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getValue() {
                return this.value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getDay_ganzhi() {
                return this.day_ganzhi;
            }

            public void setDay_ganzhi(String day_ganzhi) {
                this.day_ganzhi = day_ganzhi;
            }
        }

        /**
         * Its two lists have element types with the same three fields that remain distinct
         * classes. A TianganBean cannot go into the dizhi list, nor the reverse.
         */
        public static class PengzuBean  implements Serializable{
            /**
             * 彭祖百忌
             */

            private static final long serialVersionUID = -46129882442113389L;
            private List<TianganBean> tiangan;
            private List<DizhiBean> dizhi;

            public List<TianganBean> getTiangan() {
                return this.tiangan;
            }

            public void setTiangan(List<TianganBean> tiangan) {
                this.tiangan = tiangan;
            }

            public List<DizhiBean> getDizhi() {
                return this.dizhi;
            }

            public void setDizhi(List<DizhiBean> dizhi) {
                this.dizhi = dizhi;
            }

            /**
             * key, value and explain are free text. Nothing enforces unique keys, so a list may
             * hold duplicates, and a scan by key finds whichever match comes first.
             */
            public static class DizhiBean  implements Serializable{

                /**
                 * This id is separate from TianganBean's. The two classes serialize independently
                 * even though their fields match.
                 */
                private static final long serialVersionUID = 5095403782441331843L;
                private String key;
                private String value;
                private String explain;

                public String getKey() {
                    return this.key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return this.value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getExplain() {
                    return this.explain;
                }

                public void setExplain(String explain) {
                    this.explain = explain;
                }
            }

            /**
             * Has the same key, value and explain shape as DizhiBean but is its own class, with
             * its own serialVersionUID.
             */
            public static class TianganBean  implements Serializable{


                /**
                 * 天干日
                 */
                private static final long serialVersionUID = -8370851794303719471L;


                private String key;
                private String value;
                private String explain;

                public String getKey() {
                    return this.key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return this.value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getExplain() {
                    return this.explain;
                }

                public void setExplain(String explain) {
                    this.explain = explain;
                }
            }
        }
    }
}
