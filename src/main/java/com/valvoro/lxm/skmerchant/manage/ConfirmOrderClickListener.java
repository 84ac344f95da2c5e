/*
 * When its view is tapped, sends the confirm request for one order of one shop with a loading
 * indicator. The reply goes to ConfirmOrderCallback, which reaches the activity back through this
 * listener.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class ConfirmOrderClickListener implements View.OnClickListener {

    final SKInStoreOrderActivity activity;
    final String shopId, orderId;
    ConfirmOrderClickListener(SKInStoreOrderActivity owner, String shop, String order) {
        activity = owner;
        shopId = shop;
        orderId = order;
    }


    @Override
    public void onClick(View view) {
        RequestHelper.requestWithLoading(activity,MerchantApi.workSuccessOrder(shopId,orderId),new ConfirmOrderCallback(this));
    }
}
