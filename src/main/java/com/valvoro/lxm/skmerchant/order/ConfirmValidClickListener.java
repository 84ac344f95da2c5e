/*
 * On click, sends MerchantApi.confirmOrder for the stored shop and order. A new
 * ConfirmValidCallback holding this listener receives the reply and uses its activity for toasts
 * and refresh.
 */
package com.valvoro.lxm.skmerchant.order;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class ConfirmValidClickListener implements View.OnClickListener {

    final SKOrderSearchResultActivity activity;
    final String shopId;
    final String orderNo;

    ConfirmValidClickListener(SKOrderSearchResultActivity activity, String shopId, String orderNo) {
        this.activity = activity;
        this.shopId = shopId;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {

        RequestHelper.requestWithLoading(activity, MerchantApi.confirmOrder(shopId, orderNo), new ConfirmValidCallback(this));
    }
}
