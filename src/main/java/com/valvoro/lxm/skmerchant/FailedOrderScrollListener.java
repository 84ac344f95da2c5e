/*
 * When the failed list reaches its bottom, asks OrderFragment to show that tab's loading footer
 * and fetch load type 4 at page failedPage + 1.
 */
package com.valvoro.lxm.skmerchant;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class FailedOrderScrollListener extends EndlessScrollListener {
    final OrderFragment fragment;

    FailedOrderScrollListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedBottom() {
        fragment.showBottomAnimation(fragment.failedList, 4,
                fragment.failedPage + 1);
    }
}
