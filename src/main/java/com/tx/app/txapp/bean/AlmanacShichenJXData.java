/*
 * Wraps a list of ShichenJxBean entries, each holding one rizhu string and three string lists.
 * Nothing here is Serializable, computes or validates, and every field is null until set.
 */
package com.tx.app.txapp.bean;

import java.util.List;

public class AlmanacShichenJXData {
    private List<ShichenJxBean> shichen_jx;

    public List<ShichenJxBean> getShichen_jx() {
        return shichen_jx;
    }

    public void setShichen_jx(List<ShichenJxBean> shichen_jx) {
        this.shichen_jx = shichen_jx;
    }

    public static class ShichenJxBean {

        private String rizhu;
        /**
         * jx, shichen_ganzhi and hour are separate lists, and nothing checks that their sizes
         * match. Code that reads them with one shared index must bound that index by each list's
         * size.
         */
        private List<String> jx;
        private List<String> shichen_ganzhi;
        private List<String> hour;

        public String getRizhu() {
            return rizhu;
        }

        public void setRizhu(String rizhu) {
            this.rizhu = rizhu;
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

        public List<String> getHour() {
            return hour;
        }

        public void setHour(List<String> hour) {
            this.hour = hour;
        }
    }
}
