/*
 * At the bottom of the list, asks the activity for the page after currentPage; with currentPage 3
 * that is page 4.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.EndlessScrollListener;

class MessageLoadMoreListener extends EndlessScrollListener {
    // 消息列表滚动事件

    final SKNotifierProPlusActivity activity;

    MessageLoadMoreListener(SKNotifierProPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedBottom() {
        activity.showBottomBar(activity.recyclerView, activity.currentPage + 1);
    }
}
