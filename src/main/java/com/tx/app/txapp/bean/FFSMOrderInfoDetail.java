package com.tx.app.txapp.bean;

public class FFSMOrderInfoDetail {

    private OrderInfoDetail.OrderInfoBean order_info;
    private float money;
    private float price;
    private String order_title;
    private int business;
    private int relation;

    public OrderInfoDetail.OrderInfoBean getOrder_info() {
        return order_info;
    }

    public float getMoney() {
        return money;
    }

    public float getPrice() {
        return price;
    }

    public String getOrder_title() {
        return order_title;
    }

    public int getBusiness() {
        return business;
    }

    public int getRelation() {
        return relation;
    }
}
