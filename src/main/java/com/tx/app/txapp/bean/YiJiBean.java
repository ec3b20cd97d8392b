package com.tx.app.txapp.bean;

import java.util.List;

public class YiJiBean {

    private String title;
    private int num;
    private List<DetailBean> detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        private TimeBean time;
        private NongliBean nongli;
        private JinianBean jinian;
        private ZhiRiBean zhi_ri;
        private String week;
        private String jian_chu;
        private String xing_su;
        private int tian;
        private String shengxiao;
        private String jie_ri;

        public TimeBean getTime() {
            return time;
        }

        public void setTime(TimeBean time) {
            this.time = time;
        }

        public NongliBean getNongli() {
            return nongli;
        }

        public void setNongli(NongliBean nongli) {
            this.nongli = nongli;
        }

        public JinianBean getJinian() {
            return jinian;
        }

        public void setJinian(JinianBean jinian) {
            this.jinian = jinian;
        }

        public ZhiRiBean getZhi_ri() {
            return zhi_ri;
        }

        public void setZhi_ri(ZhiRiBean zhi_ri) {
            this.zhi_ri = zhi_ri;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getJian_chu() {
            return jian_chu;
        }

        public void setJian_chu(String jian_chu) {
            this.jian_chu = jian_chu;
        }

        public String getXing_su() {
            return xing_su;
        }

        public void setXing_su(String xing_su) {
            this.xing_su = xing_su;
        }

        public int getTian() {
            return tian;
        }

        public void setTian(int tian) {
            this.tian = tian;
        }

        public void setShengxiao(String shengxiao) {
            this.shengxiao = shengxiao;
        }

        public void setJie_ri(String jie_ri) {
            this.jie_ri = jie_ri;
        }

        public static class TimeBean {

            private String y;
            private String m;
            private String d;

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
        }

        public static class NongliBean {

            private String y;
            private String m;
            private String d;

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
        }

        public static class JinianBean {

            private List<String> y;
            private List<String> m;
            private List<String> d;

            public List<String> getY() {
                return y;
            }

            public void setY(List<String> y) {
                this.y = y;
            }

            public List<String> getM() {
                return m;
            }

            public void setM(List<String> m) {
                this.m = m;
            }

            public List<String> getD() {
                return d;
            }

            public void setD(List<String> d) {
                this.d = d;
            }
        }

        public static class ZhiRiBean {

            private String shen_sha;
            private String huan_dao;

            public String getShen_sha() {
                return shen_sha;
            }

            public void setShen_sha(String shen_sha) {
                this.shen_sha = shen_sha;
            }

            public void setHuan_dao(String huan_dao) {
                this.huan_dao = huan_dao;
            }
        }
    }
}
