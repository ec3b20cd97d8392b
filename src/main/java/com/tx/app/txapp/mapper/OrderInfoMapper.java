/*
 * Copies an order detail's order_info into a new OrderInfoSave tagged with Bid.TX, filling server
 * user and server ids only when the nested order info exists.
 */
package com.tx.app.txapp.mapper;

import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.OrderInfoSave;
import com.tx.app.txapp.enums.Bid;

public class OrderInfoMapper {

    public static OrderInfoSave toOrderInfoSave(OrderInfoDetail bean) {
        OrderInfoSave orderInfo = new OrderInfoSave();
        // When the nested order info is null, the two server fields keep their defaults; bean and
        // its order_info must not be null.
        if (bean.getOrder_info().getOrderInfo() != null) {
            orderInfo.setServerUserId(bean.getOrder_info().getOrderInfo().getTx_uid());
            orderInfo.setServersId(bean.getOrder_info().getOrderInfo().getServers_id());
        }
        orderInfo.setBid(Bid.TX.getType());
        orderInfo.setOrder_sn(bean.getOrder_info().getOrder_sn());
        orderInfo.setUid(bean.getOrder_info().getUid());
        return orderInfo;
    }
}
