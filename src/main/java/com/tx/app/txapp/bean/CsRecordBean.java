package com.tx.app.txapp.bean;

public class CsRecordBean {

    private int count;

    public int getCount() {
        return count;
    }
}
