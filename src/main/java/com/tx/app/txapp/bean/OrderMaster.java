package com.tx.app.txapp.bean;

import org.litepal.crud.DataSupport;

public class OrderMaster extends DataSupport {

    private int id;
    private String order_sn;
    private int bid;
    private int status;
    private int pay_status;
    private String pay_money;
    private long create_time;
    private String buy_name;
    private String title;
    private String dashi_name;
    private String dashi_pic;
    private boolean is_perfect;
    private boolean dashi_review;
    private OrderInfoX order_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getBid() {
        return bid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_money() {
        return pay_money;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getBuy_name() {
        return buy_name;
    }

    public String getTitle() {
        return title;
    }

    public String getDashi_name() {
        return dashi_name;
    }

    public String getDashi_pic() {
        return dashi_pic;
    }

    public boolean isIs_perfect() {
        return is_perfect;
    }

    public boolean isDashi_review() {
        return dashi_review;
    }

    public OrderInfoX getOrder_info() {
        return order_info;
    }

    public static class OrderInfoX {

        private String servers_id;

        public String getServers_id() {
            return servers_id;
        }
    }
}
