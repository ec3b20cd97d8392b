package com.tx.app.txapp.bean;

public class HotAnswerBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
