package com.valvoro.lxm.skmerchant.order;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * Reports the order as successful through workSuccessOrder. The reply goes to
 * ConfirmSuccessCallback.
 */
class ConfirmSuccessClickListener implements View.OnClickListener {

    final SKOrderSearchResultActivity activity;
    final String orderId;
    final String shopId;

    ConfirmSuccessClickListener(SKOrderSearchResultActivity activity, String orderId, String shopId) {
        this.activity = activity;
        this.orderId = orderId;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {

        RequestHelper.requestWithLoading(activity, MerchantApi.workSuccessOrder(orderId, shopId), new ConfirmSuccessCallback(this));
    }
}
