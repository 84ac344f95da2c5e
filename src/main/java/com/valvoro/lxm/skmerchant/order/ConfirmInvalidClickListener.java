/*
 * On click, sends MerchantApi.failOrder for the stored shop and order with an empty third
 * argument. A new ConfirmInvalidCallback holding this listener receives the reply and uses its
 * activity for toasts and refresh.
 */
package com.valvoro.lxm.skmerchant.order;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class ConfirmInvalidClickListener implements View.OnClickListener {

    final SKOrderSearchResultActivity activity;
    final String shopId;
    final String orderNo;

    ConfirmInvalidClickListener(SKOrderSearchResultActivity activity, String shopId, String orderNo) {
        this.activity = activity;
        this.shopId = shopId;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {

        RequestHelper.requestWithLoading(activity, MerchantApi.failOrder(shopId, orderNo, ""), new ConfirmInvalidCallback(this));
    }
}
