/*
 * When the success-orders list reaches its bottom, asks the in-store order activity to show its
 * bottom bar and load list type 3 at the page after successCount.
 */
package com.valvoro.lxm.skmerchant.manage;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class SuccessOrderLoadMoreListener extends EndlessScrollListener {

    final SKInStoreOrderActivity activity;

    SuccessOrderLoadMoreListener(SKInStoreOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedBottom() {
        activity.showBottomBar(activity.successRecycler, 3, activity.successCount + 1);
    }
}
