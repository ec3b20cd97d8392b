package com.tx.app.txapp.bean;

public class PayInfo {

    private String order_sn;
    private int pay_status;
    private String pay_money;
    private String paytype;

    public String getOrder_sn() {
        return order_sn;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPaytype() {
        return paytype;
    }
}
