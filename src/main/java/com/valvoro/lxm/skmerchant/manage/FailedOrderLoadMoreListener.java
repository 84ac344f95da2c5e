/*
 * When the failed-orders list reaches its bottom, asks the in-store order activity to show its
 * bottom bar and load list type 4 at the page after failedCount.
 */
package com.valvoro.lxm.skmerchant.manage;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class FailedOrderLoadMoreListener extends EndlessScrollListener {

    final SKInStoreOrderActivity activity;

    FailedOrderLoadMoreListener(SKInStoreOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedBottom() {
        activity.showBottomBar(activity.failedRecycler, 4, activity.failedCount + 1);
    }
}
