/*
 * Click handler that posts MerchantApi.failOrder for the stored shop and order ids, with an empty
 * third argument, through RequestHelper.requestWithLoading. InvalidateCallback receives the reply
 * and reaches the activity through this listener's activity field.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * 确认无效按钮点击事件
 */
class InvalidateClickListener implements View.OnClickListener {
    final SKInStoreOrderActivity activity;
    final String shopId;
    final String orderId;

    InvalidateClickListener(SKInStoreOrderActivity activity, String shopId, String orderId) {
        this.activity = activity;
        this.shopId = shopId;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        RequestHelper.requestWithLoading(this.activity,
                MerchantApi.failOrder(this.shopId, this.orderId, ""),
                new InvalidateCallback(this)
        );
    }
}
