/*
 * Holds one parsed record as nested plain objects, using Gson's SerializedName for the one JSON
 * key that is not a valid Java name. Top-level fields mix strings with small nested types, and
 * liuyue carries a list of LiuyueBean entries, each pairing a StarBean of floats with an InfoBean
 * of strings under the same seven names. Only data moves through here: setters store values
 * without checks, getters return them and their references as is, and primitive fields read 0 or
 * false until set.
 */
package com.tx.app.txapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiunianYsBean {

    /**
     * status and age are primitives, so a missing value reads as 0 rather than null and cannot be
     * told apart from a real 0.
     */
    private int status;
    private int age;
    private String hour;
    private String gongli;
    private DianpingBean dianping;
    private ShenshaBean shensha;
    private ZhuxingBean zhuxing;
    private CaifuBean caifu;
    private ShiyeBean shiye;
    /**
     * ganqing, youqing, jiankan and jiating are plain strings, whereas caifu, shiye and xueye are
     * objects; under Gson a key whose value has the other shape fails to parse, so change a
     * field's type only together with the data it reads.
     */
    private String ganqing;
    private String youqing;
    private String jiankan;
    private XueyeBean xueye;
    private String jiating;
    /**
     * Null until set; the list is stored and returned by reference, not copied.
     */
    private List<LiuyueBean> liuyue;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getGongli() {
        return gongli;
    }

    public void setGongli(String gongli) {
        this.gongli = gongli;
    }

    public DianpingBean getDianping() {
        return dianping;
    }

    public void setDianping(DianpingBean dianping) {
        this.dianping = dianping;
    }

    public ShenshaBean getShensha() {
        return shensha;
    }

    public void setShensha(ShenshaBean shensha) {
        this.shensha = shensha;
    }

    public ZhuxingBean getZhuxing() {
        return zhuxing;
    }

    public void setZhuxing(ZhuxingBean zhuxing) {
        this.zhuxing = zhuxing;
    }

    public CaifuBean getCaifu() {
        return caifu;
    }

    public void setCaifu(CaifuBean caifu) {
        this.caifu = caifu;
    }

    public ShiyeBean getShiye() {
        return shiye;
    }

    public void setShiye(ShiyeBean shiye) {
        this.shiye = shiye;
    }

    public String getGanqing() {
        return ganqing;
    }

    public void setGanqing(String ganqing) {
        this.ganqing = ganqing;
    }

    public String getYouqing() {
        return youqing;
    }

    public void setYouqing(String youqing) {
        this.youqing = youqing;
    }

    public String getJiankan() {
        return jiankan;
    }

    public void setJiankan(String jiankan) {
        this.jiankan = jiankan;
    }

    public XueyeBean getXueye() {
        return xueye;
    }

    public void setXueye(XueyeBean xueye) {
        this.xueye = xueye;
    }

    public String getJiating() {
        return jiating;
    }

    public void setJiating(String jiating) {
        this.jiating = jiating;
    }

    public List<LiuyueBean> getLiuyue() {
        return liuyue;
    }

    public void setLiuyue(List<LiuyueBean> liuyue) {
        this.liuyue = liuyue;
    }

    /**
     * year is a String, not a number, so any comparison or arithmetic on it needs parsing by the
     * caller.
     */
    public static class DianpingBean {

        private String year;
        private String info;


        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Holds a nested DetailBean plus three strings, explain, notice and jx.
     */
    public static class ShenshaBean {

        /**
         * Inside ShenshaBean the simple name DetailBean means the nested ShenshaBean.DetailBean
         * declared below, not the top-level com.tx.app.txapp.bean.DetailBean, because a member
         * type shadows a same-named type of the package; the top-level one must be fully qualified
         * if ever needed here.
         */
        private DetailBean detail;
        private String explain;
        private String notice;
        private String jx;


        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getJx() {
            return jx;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }

        /**
         * Four one-letter string fields, y, m, d and h, each with its own getter and setter and no
         * checks.
         */
        public static class DetailBean {
            private String y;
            private String m;
            private String d;
            private String h;

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }

            public String getM() {
                return m;
            }

            public void setM(String m) {
                this.m = m;
            }

            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }
        }
    }

    /**
     * yin and yu are single strings, while type is a list of strings that stays null until set.
     */
    public static class ZhuxingBean {

        private String yin;
        private String yu;
        private List<String > type;

        public String getYin() {
            return yin;
        }

        public void setYin(String yin) {
            this.yin = yin;
        }

        public String getYu() {
            return yu;
        }

        public void setYu(String yu) {
            this.yu = yu;
        }

        public List<String> getType() {
            return type;
        }

        public void setType(List<String> type) {
            this.type = type;
        }
    }

    /**
     * star is a float, so a value like 3.5 keeps its fraction; with nothing set it reads 0.0.
     */
    public static class CaifuBean {

        private float star;
        private String info;
        private String suggest;

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }
    }

    public static class ShiyeBean {
        /**
         * Gson binds this field to the JSON key "0", which cannot be a Java field name; the field
         * may be renamed freely, but the annotation value must stay "0" for it to be filled.
         */
        @SerializedName("0")
        private String zeroItem;
        /**
         * info has no annotation, so Gson reads it from the key named info.
         */
        private String info;

        public String getZeroItem() {
            return zeroItem;
        }

        public void setZeroItem(String zeroItem) {
            this.zeroItem = zeroItem;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    public static class XueyeBean {

        private String info;
        /**
         * Same as CaifuBean's star: a float that reads 0.0 until set.
         */
        private float star;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }
    }

    /**
     * One entry of the liuyue list: gz and month strings, an int num, nested StarBean and InfoBean
     * objects, and an isShow flag.
     */
    public static class LiuyueBean {

        private String gz;
        private StarBean star;
        private InfoBean info;
        /**
         * num and month are independent; nothing here ties one to the other or checks either's
         * range.
         */
        private int num;
        private String month;
        /**
         * The field is named isShow, but its accessors are setShow and isShow, so bean-style tools
         * see a property named show while Gson, which binds by field name, uses the key isShow; it
         * starts false.
         */
        private boolean isShow ;

        public void setShow(boolean show) {
            isShow = show;
        }

        public boolean isShow() {
            return isShow;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public StarBean getStar() {
            return star;
        }

        public void setStar(StarBean star) {
            this.star = star;
        }

        /**
         * Seven float fields, each reading 0.0 until set; accessor order differs from field order,
         * which does not matter since binding is by name.
         */
        public static class StarBean {

            private float shiye;
            private float xueye;
            private float caiyun;
            private float qinqing;
            private float ganqing;
            private float jiankan;
            private float youqing;

            public float getCaiyun() {
                return caiyun;
            }

            public void setCaiyun(float caiyun) {
                this.caiyun = caiyun;
            }

            public float getShiye() {
                return shiye;
            }

            public void setShiye(float shiye) {
                this.shiye = shiye;
            }

            public float getXueye() {
                return xueye;
            }

            public void setXueye(float xueye) {
                this.xueye = xueye;
            }

            public float getQinqing() {
                return qinqing;
            }

            public void setQinqing(float qinqing) {
                this.qinqing = qinqing;
            }

            public float getGanqing() {
                return ganqing;
            }

            public void setGanqing(float ganqing) {
                this.ganqing = ganqing;
            }

            public float getYouqing() {
                return youqing;
            }

            public void setYouqing(float youqing) {
                this.youqing = youqing;
            }

            public float getJiankan() {
                return jiankan;
            }

            public void setJiankan(float jiankan) {
                this.jiankan = jiankan;
            }
        }

        /**
         * Repeats StarBean's seven names with String values instead of floats; a name added or
         * renamed in one of the two classes leaves the other unchanged, so they drift apart unless
         * both are edited.
         */
        public static class InfoBean {

            private String shiye;
            private String xueye;
            private String caiyun;
            private String qinqing;
            private String ganqing;
            private String youqing;
            private String jiankan;

            public String getCaiyun() {
                return caiyun;
            }

            public void setCaiyun(String caiyun) {
                this.caiyun = caiyun;
            }

            public String getShiye() {
                return shiye;
            }

            public void setShiye(String shiye) {
                this.shiye = shiye;
            }

            public String getXueye() {
                return xueye;
            }

            public void setXueye(String xueye) {
                this.xueye = xueye;
            }

            public String getQinqing() {
                return qinqing;
            }

            public void setQinqing(String qinqing) {
                this.qinqing = qinqing;
            }

            public String getGanqing() {
                return ganqing;
            }

            public void setGanqing(String ganqing) {
                this.ganqing = ganqing;
            }

            public String getYouqing() {
                return youqing;
            }

            public void setYouqing(String youqing) {
                this.youqing = youqing;
            }

            public String getJiankan() {
                return jiankan;
            }

            public void setJiankan(String jiankan) {
                this.jiankan = jiankan;
            }
        }
    }
}
