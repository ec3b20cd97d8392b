package com.tx.app.txapp.bean;

public class MatchResultBean {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
