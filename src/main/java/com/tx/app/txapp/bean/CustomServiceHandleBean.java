package com.tx.app.txapp.bean;

public class CustomServiceHandleBean {

    private String title;
    private String url;
    private String handletype;
    private String content;
    private String resulthandletext;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getHandletype() {
        return handletype;
    }

    public String getContent() {
        return content;
    }

    public String getResulthandletext() {
        return resulthandletext;
    }
}
