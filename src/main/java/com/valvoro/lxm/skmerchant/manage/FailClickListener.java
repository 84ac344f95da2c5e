/*
 * Click handler that sends MerchantApi.workFailOrder for the stored shop and order ids, with an
 * empty third argument, through RequestHelper.requestWithLoading. A FailCallback gets the reply
 * and reaches the activity through this listener.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class FailClickListener implements View.OnClickListener {
    final SKInStoreOrderActivity activity;
    final String shopId;
    final String orderId;

    FailClickListener(SKInStoreOrderActivity activity, String shopId, String orderId) {
        this.activity = activity;
        this.shopId = shopId;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        RequestHelper.requestWithLoading(this.activity,
                MerchantApi.workFailOrder(this.shopId, this.orderId, ""),
                new FailCallback(this)
        );
    }
}
