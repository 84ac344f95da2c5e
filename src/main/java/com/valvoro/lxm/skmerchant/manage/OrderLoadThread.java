/*
 * Background thread that calls the activity's loadOrders four times in sequence. Only the first
 * argument changes, from 1 to 4, and the rest stay (1, null, null, true).
 */
package com.valvoro.lxm.skmerchant.manage;

/**
 * 后台线程，依次加载四个订单列表
 */
class OrderLoadThread extends Thread {
    final SKInStoreOrderActivity activity;

    OrderLoadThread(SKInStoreOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadOrders(1, 1, null, null, true);
        activity.loadOrders(2, 1, null, null, true);
        activity.loadOrders(3, 1, null, null, true);
        activity.loadOrders(4, 1, null, null, true);
    }
}
