package com.tx.commonwebviewlib.bean;

import org.litepal.crud.DataSupport;

public class WebWhiteListData extends DataSupport {

    private int id;
    private long time;
    private String whiteListJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getWhiteListJson() {
        return whiteListJson;
    }

    public void setWhiteListJson(String whiteListJson) {
        this.whiteListJson = whiteListJson;
    }
}
