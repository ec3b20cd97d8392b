package com.tx.app.txapp.bean;

public class ExtendItem {

    private String title;
    private String key;
    private String value;

    public ExtendItem() {
    }

    public ExtendItem(String title, String key, String value) {
        this.title = title;
        this.key = key;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
