/*
 * LitePal model, through DataSupport, that keeps an order serialized as a JSON string next to an
 * int uid; LitePal uses id as the row key and fills it in on save.
 */
package com.tx.app.txapp.bean;

import org.litepal.crud.DataSupport;

public class OrderJsonData extends DataSupport {
    private int id;
    private String orderJson;
    private int uid;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOrderJson(String orderJson) {
        this.orderJson = orderJson;
    }

    public String getOrderJson() {
        return orderJson;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
