package com.valvoro.lxm.skmerchant;

import com.valvoro.lxm.util.own.EndlessScrollListener;

/**
 * 类型2订单列表滚动到底部时加载下一页。
 */
class ProcessedLoadMoreListener extends EndlessScrollListener {

    final OrderFragment fragment;

    ProcessedLoadMoreListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedBottom() {
        // Requests the page after the last one loaded, e.g. processedPage 2 asks for page 3.
        fragment.showBottomAnimation(fragment.processedList, 2, fragment.processedPage + 1);
    }
}
