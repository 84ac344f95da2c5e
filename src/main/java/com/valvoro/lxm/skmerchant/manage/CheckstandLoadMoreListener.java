/*
 * Whenever the list is scrolled to its end, asks the checkstand activity for the page after the
 * last loaded one through animateBottomBar.
 */
package com.valvoro.lxm.skmerchant.manage;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class CheckstandLoadMoreListener extends EndlessScrollListener {

    final SKCheckstandActivity activity;

    CheckstandLoadMoreListener(SKCheckstandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedBottom() {
        activity.animateBottomBar(activity.recyclerView, activity.page + 1);
    }
}
