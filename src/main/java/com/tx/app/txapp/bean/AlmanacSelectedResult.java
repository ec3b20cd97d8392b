package com.tx.app.txapp.bean;

public class AlmanacSelectedResult {


    public static class YiBean extends DetailBean.YiBean {

        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
