/*
 * Two callbacks: one gives a selected order's server id and type, the other an OrderInfoDetail.
 */
package com.tx.app.txapp.listener;

import com.tx.app.txapp.bean.OrderInfoDetail;

public interface OrderInfoListener {
    void onOrderSelected(String serverId,String type);
    void onOrderInfo(OrderInfoDetail bean);
}
