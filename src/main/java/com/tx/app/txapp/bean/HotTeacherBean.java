package com.tx.app.txapp.bean;

public class HotTeacherBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
