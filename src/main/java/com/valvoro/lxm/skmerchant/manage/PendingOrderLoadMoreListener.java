/*
 * When the pending list scrolls to its bottom, calls showBottomBar on pendingRecycler with 1 and
 * the page after pendingCount; for example, 2 gives 3.
 */
package com.valvoro.lxm.skmerchant.manage;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class PendingOrderLoadMoreListener extends EndlessScrollListener  {

    final SKInStoreOrderActivity activity;
    PendingOrderLoadMoreListener(SKInStoreOrderActivity owner) {
        activity = owner;
    }

    @Override
    public void onReachedBottom() {
        activity.showBottomBar(activity.pendingRecycler,1,activity.pendingCount+1);
    }
}
