package com.valvoro.lxm.skmerchant.order;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * Marks the order invalid through failOrder, passing an empty third argument.
 * ConfirmInvalidCallback handles the reply.
 */
class ConfirmInvalidClickListener implements View.OnClickListener {

    final SKOrderSearchResultActivity activity;
    final String orderId;
    final String shopId;

    ConfirmInvalidClickListener(SKOrderSearchResultActivity activity, String orderId, String shopId) {
        this.activity = activity;
        this.orderId = orderId;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {

        RequestHelper.requestWithLoading(activity, MerchantApi.failOrder(orderId, shopId, ""), new ConfirmInvalidCallback(this));
    }
}
