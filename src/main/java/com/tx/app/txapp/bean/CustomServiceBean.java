package com.tx.app.txapp.bean;

public class CustomServiceBean {

    private int layoutType;
    private CustomServiceHandleBean customServiceHandleBean;

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public CustomServiceHandleBean getCustomServiceHandleBean() {
        return customServiceHandleBean;
    }

    public void setCustomServiceHandleBean(CustomServiceHandleBean customServiceHandleBean) {
        this.customServiceHandleBean = customServiceHandleBean;
    }
}
