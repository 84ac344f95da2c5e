/*
 * When the success list reaches its bottom, asks OrderFragment to show that tab's loading footer
 * and fetch load type 3 at page successPage + 1.
 */
package com.valvoro.lxm.skmerchant;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class CompletedOrderScrollListener extends EndlessScrollListener {
    final OrderFragment fragment;

    CompletedOrderScrollListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedBottom() {
        fragment.showBottomAnimation(fragment.successList, 3,
                fragment.successPage + 1);
    }
}
