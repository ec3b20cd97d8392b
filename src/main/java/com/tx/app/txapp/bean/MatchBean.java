package com.tx.app.txapp.bean;

public class MatchBean {

    private String sid;
    private String types;
    private String isknow;
    private String islong;
    private String result;

    public String getSid() {
        return sid;
    }

    public String getTypes() {
        return types;
    }

    public String getIsknow() {
        return isknow;
    }

    public String getIslong() {
        return islong;
    }

    public String getResult() {
        return result;
    }
}
