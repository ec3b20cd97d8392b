package com.tx.app.txapp.bean;

public class UserSpreadBean {

    private String homeplace;
    private String domicile;

    public String getHomeplace() {
        return homeplace;
    }

    public String getDomicile() {
        return domicile;
    }
}
