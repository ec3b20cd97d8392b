package com.tx.app.txapp.enums;

public enum SwitchShowType {

    ALMANAC(0, "万年历");

    private int type;
    private String message;

    SwitchShowType(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
