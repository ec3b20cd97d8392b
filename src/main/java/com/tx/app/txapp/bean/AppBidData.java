/*
 * Persists six fields through LitePal: extending DataSupport lets instances be saved and queried
 * as table rows built from these fields. Five of them hold text whose names end in Json. This
 * class neither parses nor checks that text.
 */
package com.tx.app.txapp.bean;

import org.litepal.crud.DataSupport;

public class AppBidData extends DataSupport {
    /**
     * LitePal maps a field named id to the table's id column. On a new instance it reads 0 until
     * set.
     */
    private int id;
    private String homeBannerJson;
    private String homeBottomJson;
    private String wenshiBannerJson;
    private String myBidJson;
    private String wenshiIndexJson;

    public void setWenshiIndexJson(String wenshiIndexJson) {
        this.wenshiIndexJson = wenshiIndexJson;
    }

    public String getWenshiIndexJson() {
        return wenshiIndexJson;
    }

    public void setMyBidJson(String myBidJson) {
        this.myBidJson = myBidJson;
    }

    public String getMyBidJson() {
        return myBidJson;
    }

    public void setWenshiBannerJson(String wenshiBannerJson) {
        this.wenshiBannerJson = wenshiBannerJson;
    }

    public String getWenshiBannerJson() {
        return wenshiBannerJson;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setHomeBannerJson(String homeBannerJson) {
        this.homeBannerJson = homeBannerJson;
    }

    public String getHomeBannerJson() {
        return homeBannerJson;
    }

    public void setHomeBottomJson(String homeBottomJson) {
        this.homeBottomJson = homeBottomJson;
    }

    public String getHomeBottomJson() {
        return homeBottomJson;
    }
}
