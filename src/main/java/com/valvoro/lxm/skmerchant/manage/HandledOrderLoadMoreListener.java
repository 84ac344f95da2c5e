/*
 * When the handled-orders list reaches its bottom, asks the in-store order activity to show its
 * bottom bar and load list type 2 at the page after handledCount.
 */
package com.valvoro.lxm.skmerchant.manage;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class HandledOrderLoadMoreListener extends EndlessScrollListener {

    final SKInStoreOrderActivity activity;

    HandledOrderLoadMoreListener(SKInStoreOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedBottom() {
        activity.showBottomBar(activity.handledRecycler, 2, activity.handledCount + 1);
    }
}
