/*
 * Enumerates three customer-service request kinds, each pairing an integer code from 1 to 3 with a
 * Chinese label; getType returns the code.
 */
package com.tx.app.txapp.enums;

public enum CustomServiceHandleEnum {

    ORDER_QUERY(1,"订单查询"),
    ORDER_INFO_ERROR(2,"订单信息错误"),
    PAY_NO_RESULT(3,"支付了没有结果");


    private int type;
    private String message;

    CustomServiceHandleEnum(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
