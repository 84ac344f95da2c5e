package com.valvoro.lxm.skmerchant;

import com.valvoro.lxm.util.own.EndlessScrollListener;

/**
 * 类型1订单列表滚动到底部时加载下一页。
 */
class PendingLoadMoreListener extends EndlessScrollListener {

    final OrderFragment fragment;

    PendingLoadMoreListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedBottom() {
        // Requests the page after the last one loaded, e.g. pendingPage 2 asks for page 3.
        fragment.showBottomAnimation(fragment.pendingList, 1, fragment.pendingPage + 1);
    }
}
