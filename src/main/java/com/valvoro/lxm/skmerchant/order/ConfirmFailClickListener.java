/*
 * When its view is clicked, sends the fail-order request for the stored shop and order with an
 * empty third argument. A new ConfirmFailCallback holding this listener gets the reply and can
 * reach the same activity.
 */
package com.valvoro.lxm.skmerchant.order;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class ConfirmFailClickListener implements View.OnClickListener {

    final SKOrderSearchResultActivity activity;
    final String shopId;
    final String orderNo;

    ConfirmFailClickListener(SKOrderSearchResultActivity activity, String shopId, String orderNo) {
        this.activity = activity;
        this.shopId = shopId;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {

        RequestHelper.requestWithLoading(activity, MerchantApi.workFailOrder(shopId, orderNo, ""), new ConfirmFailCallback(this));
    }
}
