package com.valvoro.lxm.skmerchant.order;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * Confirms the order through confirmOrder while requestWithLoading shows its loading state.
 * ConfirmValidCallback reports the outcome.
 */
class ConfirmValidClickListener implements View.OnClickListener {

    final SKOrderSearchResultActivity activity;
    final String orderId;
    final String shopId;

    ConfirmValidClickListener(SKOrderSearchResultActivity activity, String orderId, String shopId) {
        this.activity = activity;
        this.orderId = orderId;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {

        RequestHelper.requestWithLoading(activity, MerchantApi.confirmOrder(orderId, shopId), new ConfirmValidCallback(this));
    }
}
