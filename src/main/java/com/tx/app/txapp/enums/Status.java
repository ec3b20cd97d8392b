package com.tx.app.txapp.enums;

public enum Status {

    UN_FINISH(0, "待付款"),
    PROCESSING(1, "进行中"),
    FINISHED(2, "已完成"),
    CANCELED(3, "已取消");

    private int status;
    private String message;

    Status(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
