package com.tx.app.txapp.bean;

public class TxAccessBean {

    private int is_pay;

    public int getIs_pay() {
        return is_pay;
    }
}
