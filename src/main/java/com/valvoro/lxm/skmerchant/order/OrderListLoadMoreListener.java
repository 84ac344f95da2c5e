/*
 * When the endless-scroll listener reports the bottom, hands the activity's recycler view and the
 * page after currentPage to startArrowAnimation.
 */
package com.valvoro.lxm.skmerchant.order;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class OrderListLoadMoreListener extends EndlessScrollListener {

    final SKOrderSearchResultActivity activity;

    OrderListLoadMoreListener(SKOrderSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedBottom() {

        activity.startArrowAnimation(activity.recyclerView, activity.currentPage + 1);
    }
}
