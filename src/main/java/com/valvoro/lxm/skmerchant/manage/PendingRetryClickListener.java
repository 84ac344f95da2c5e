/*
 * Retry handler for the empty pending-list view. It repeats OrderLoadThread's first loadOrders
 * call, with the same arguments, on the callback's activity.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

/**
 * 空列表页面刷新按钮点击事件
 */
class PendingRetryClickListener implements View.OnClickListener {
    final PendingOrderLoadCallback parent;

    PendingRetryClickListener(PendingOrderLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.loadOrders(1, 1, null, null, true);
    }
}
