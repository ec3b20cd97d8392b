/*
 * Models one result as three parts, day, kaiyun and week, each a holder with its own nested
 * holders, and none of them Serializable. WeekBean reuses one shape, AllBean, for its four groups.
 * DayBean instead gives its three groups separate classes with the same two fields, fen and info.
 * Int fields read 0 until set, so an unset score cannot be told apart from a real 0, and reference
 * fields read null.
 */
package com.tx.app.txapp.bean;

import java.util.List;

public class DayYunshiBean {

    private DayBean day;
    private KaiyunBean kaiyun;
    private WeekBean week;

    public DayBean getDay() {
        return day;
    }

    public void setDay(DayBean day) {
        this.day = day;
    }

    public KaiyunBean getKaiyun() {
        return kaiyun;
    }

    public void setKaiyun(KaiyunBean kaiyun) {
        this.kaiyun = kaiyun;
    }

    public WeekBean getWeek() {
        return week;
    }

    public void setWeek(WeekBean week) {
        this.week = week;
    }

    /**
     * start and end are plain strings with no parsing or order check, so nothing here ensures
     * start comes before end.
     */
    public static class WeekBean {

        /**
         * all, shiye, caiyun and ganqing share the AllBean type. One instance could be set into
         * more than one of them, and a change through one getter would then show through the
         * others.
         */
        private AllBean all;
        private String start;
        private String end;
        private AllBean shiye;
        private AllBean caiyun;
        private AllBean ganqing;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }


        public AllBean getAll() {
            return all;
        }

        public void setAll(AllBean all) {
            this.all = all;
        }

        public AllBean getShiye() {
            return shiye;
        }

        public void setShiye(AllBean shiye) {
            this.shiye = shiye;
        }

        public AllBean getCaiyun() {
            return caiyun;
        }

        public void setCaiyun(AllBean caiyun) {
            this.caiyun = caiyun;
        }

        public AllBean getGanqing() {
            return ganqing;
        }

        public void setGanqing(AllBean ganqing) {
            this.ganqing = ganqing;
        }

        /**
         * Used for all four week groups. day and star are free text, and qushifen holds boxed
         * Integers.
         */
        public static class AllBean {

            /**
             * Being a primitive int, it has no null to mark a missing score; a new bean reads 0.
             */
            private int fen;
            private String info;
            private String star;
            /**
             * Holds Integer rather than int, so elements may be null, and unboxing a null element
             * into an int throws NullPointerException. The list may also be empty or null.
             */
            private List<Integer> qushifen;
            private String day;

            public int getFen() {
                return fen;
            }

            public void setFen(int fen) {
                this.fen = fen;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public void setQushifen(List<Integer> qushifen) {
                this.qushifen = qushifen;
            }

            public List<Integer> getQushifen() {
                return qushifen;
            }
        }
    }

    /**
     * Two strings and one LuckBean. luck is null until set, so getLuck().getNumber() needs a null
     * check on getLuck() first.
     */
    public static class KaiyunBean {

        private String fanwei;
        private LuckBean luck;
        private String taohua;

        public String getFanwei() {
            return fanwei;
        }

        public void setFanwei(String fanwei) {
            this.fanwei = fanwei;
        }

        public String getTaohua() {
            return taohua;
        }

        public void setTaohua(String taohua) {
            this.taohua = taohua;
        }

        public LuckBean getLuck() {
            return luck;
        }

        public void setLuck(LuckBean luck) {
            this.luck = luck;
        }


        /**
         * color and color_info are separate strings, and nothing keeps them in step.
         */
        public static class LuckBean {

            /**
             * A primitive int that reads 0 on a new bean, which looks the same as a stored 0.
             */
            private int number;
            private String info;
            private String color;
            private String color_info;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getColor_info() {
                return color_info;
            }

            public void setColor_info(String color_info) {
                this.color_info = color_info;
            }
        }
    }

    /**
     * Holds its own fen beside the fen of each of the three groups. Nothing computes it from them
     * or checks it, so a fen of 80 is stored as given even when the groups hold 70, 90 and 60.
     */
    public static class DayBean {

        private String day;
        private String god;
        private String risha;
        /**
         * These three fields use three distinct classes with identical fields. A CaiyunBean cannot
         * be passed to setShiye even though the shapes match, and WeekBean's AllBean fits none of
         * them.
         */
        private ShiyeBean shiye;
        private CaiyunBean caiyun;
        private GanqingBean ganqing;
        /**
         * Defaults to 0 until setFen runs, like the fen of each group bean.
         */
        private int fen;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getRisha() {
            return risha;
        }

        public void setRisha(String risha) {
            this.risha = risha;
        }

        public String getGod() {
            return god;
        }

        public void setGod(String god) {
            this.god = god;
        }

        public ShiyeBean getShiye() {
            return shiye;
        }

        public void setShiye(ShiyeBean shiye) {
            this.shiye = shiye;
        }

        public CaiyunBean getCaiyun() {
            return caiyun;
        }

        public void setCaiyun(CaiyunBean caiyun) {
            this.caiyun = caiyun;
        }

        public GanqingBean getGanqing() {
            return ganqing;
        }

        public void setGanqing(GanqingBean ganqing) {
            this.ganqing = ganqing;
        }

        public int getFen() {
            return fen;
        }

        public void setFen(int fen) {
            this.fen = fen;
        }

        /**
         * Has the same fen and info fields as CaiyunBean and ShiyeBean. Editing this class leaves
         * those two unchanged.
         */
        public static class GanqingBean {

            private int fen;
            private String info;

            public int getFen() {
                return fen;
            }

            public void setFen(int fen) {
                this.fen = fen;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }

        /**
         * A separate class from GanqingBean and ShiyeBean despite the matching fields, so each day
         * group can change shape on its own.
         */
        public static class CaiyunBean {

            private int fen;
            private String info;

            public int getFen() {
                return fen;
            }

            public void setFen(int fen) {
                this.fen = fen;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }

        /**
         * Its fen is an int and reads 0 when unset, while info reads null.
         */
        public static class ShiyeBean {

            private int fen;
            private String info;

            public int getFen() {
                return fen;
            }

            public void setFen(int fen) {
                this.fen = fen;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}
