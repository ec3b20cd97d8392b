package com.tx.app.txapp.bean;

import java.util.List;

public class CsRecordBean {

    private int count;
    private List<OrderMaster> list;

    public int getCount() {
        return count;
    }

    public List<OrderMaster> getList() {
        return list;
    }
}
