package com.tx.app.txapp.bean;

import java.util.List;

public class XinshenBean {

    private List<YouBean> you;
    private List<BuBean> bu;

    public List<YouBean> getYou() {
        return you;
    }

    public List<BuBean> getBu() {
        return bu;
    }

    public static class YouBean {

        private String title;
        private String info;

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }
    }

    public static class BuBean {

        private String title;
        private String info;

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }
    }
}
