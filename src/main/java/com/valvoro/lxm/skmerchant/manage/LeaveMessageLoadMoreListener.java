/*
 * When the list scrolls to its bottom, calls showBottomBar for the page after the activity's
 * current page; for example, page 2 gives 3.
 */
package com.valvoro.lxm.skmerchant.manage;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class LeaveMessageLoadMoreListener extends EndlessScrollListener {

    final SKLeaveAMessageActivity activity;
    LeaveMessageLoadMoreListener(SKLeaveAMessageActivity owner) {
        activity = owner;
    }

    @Override
    public void onReachedBottom() {
        activity.showBottomBar(activity.recyclerView,activity.page+1);
    }

}
