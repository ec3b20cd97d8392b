package com.tx.app.txapp.enums;

public enum Gender {

    MALE(1, "男"),
    FEMALE(2, "女");

    private int type;
    private String message;

    Gender(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
