/*
 * Click handler that sends MerchantApi.confirmOrder for the stored shop and order ids through
 * RequestHelper.requestWithLoading. The reply goes to a ValidateCallback, which uses this
 * listener's activity to refresh and switch pages.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * 确认有效按钮点击事件
 */
class ValidateClickListener implements View.OnClickListener {
    final SKInStoreOrderActivity activity;
    final String shopId;
    final String orderId;

    ValidateClickListener(SKInStoreOrderActivity activity, String shopId, String orderId) {
        this.activity = activity;
        this.shopId = shopId;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        RequestHelper.requestWithLoading(this.activity,
                MerchantApi.confirmOrder(this.shopId, this.orderId),
                new ValidateCallback(this)
        );
    }
}
