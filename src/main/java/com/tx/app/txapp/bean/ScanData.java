package com.tx.app.txapp.bean;

import java.util.List;

public class ScanData {

    private int status;
    private int error_code;
    private String msg;
    private String action;
    private List<String> order_sn;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAction() {
        return action;
    }

    public List<String> getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(List<String> order_sn) {
        this.order_sn = order_sn;
    }
}
