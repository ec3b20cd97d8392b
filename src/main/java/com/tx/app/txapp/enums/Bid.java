package com.tx.app.txapp.enums;

public enum Bid {

    TX(1, "天玄测算"),
    WENSHI(2, "问师");

    private int type;
    private String message;

    Bid(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
