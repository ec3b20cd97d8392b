/*
 * Names five feature modules with integer codes 100 through 104, which getType returns, each
 * paired with a Chinese label.
 */
package com.tx.app.txapp.enums;

public enum TxModuleEnum {
    LIUNIANYUNCHENG(100, "流年运程"),
    MYMINGPAN(101, "我的命盘"),
    XINGGEFENXI(102, "性格分析"),
    SHINIANDAYUN(103, "十年大运"),
    BAZIWUXING(104, "八字五行");

    private int type;
    private String message;

    TxModuleEnum(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
