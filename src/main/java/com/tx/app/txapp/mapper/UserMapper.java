/*
 * Builds a User from an order detail, copying buyer, payment, relation, money, business and order
 * fields, setting createTime to now, and adding the session uid only while a user is logged in.
 */
package com.tx.app.txapp.mapper;

import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.User;
import com.tx.loginmodule.session.UserSession;

public class UserMapper {
    public static User toUser(OrderInfoDetail infoDetail) {
        User user = new User();
        user.setGender(infoDetail.getOrder_info().getBuy_gender());
        user.setUsername(infoDetail.getOrder_info().getBuy_name());
        // createTime records when this mapping ran, not when the order was placed.
        user.setCreateTime(System.currentTimeMillis());
        // If no one is logged in, uid stays at its default, so the User is not tied to an account.
        if (UserSession.getInstance().isLoggedIn()) {
            user.setUid(UserSession.getInstance().getUserData().getUid());
        }
        user.setIs_pay(infoDetail.getOrder_info().getPay_status());
        // The birthday is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
        // so 946684800 becomes 946684800000 without int overflow.
        user.setTime(infoDetail.getOrder_info().getBuy_birthday() * 1000L);
        user.setRelation(String.valueOf(infoDetail.getRelation()));
        user.setMoney(infoDetail.getMoney());
        user.setBusiness_types(infoDetail.getBusiness());
        user.setOrder_title(infoDetail.getOrder_title());
        user.setOrder_sn(infoDetail.getOrder_info().getOrder_sn());
        // The server user id is copied only when the nested order info exists; otherwise it keeps
        // its default.
        if (infoDetail.getOrder_info().getOrderInfo() != null) {
            user.setServerUserId(infoDetail.getOrder_info().getOrderInfo().getTx_uid());
        }
        return user;
    }
}
