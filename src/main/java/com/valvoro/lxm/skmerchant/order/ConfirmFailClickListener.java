package com.valvoro.lxm.skmerchant.order;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * Reports the order as failed through workFailOrder, with an empty third argument. The reply goes
 * to ConfirmFailCallback.
 */
class ConfirmFailClickListener implements View.OnClickListener {

    final SKOrderSearchResultActivity activity;
    final String orderId;
    final String shopId;

    ConfirmFailClickListener(SKOrderSearchResultActivity activity, String orderId, String shopId) {
        this.activity = activity;
        this.orderId = orderId;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {

        RequestHelper.requestWithLoading(activity, MerchantApi.workFailOrder(orderId, shopId, ""), new ConfirmFailCallback(this));
    }
}
