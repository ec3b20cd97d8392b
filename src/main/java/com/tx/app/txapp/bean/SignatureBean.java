package com.tx.app.txapp.bean;

import org.litepal.crud.DataSupport;

public class SignatureBean extends DataSupport {

    private int id;
    private int uid;
    private String signature;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
