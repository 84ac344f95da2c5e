/*
 * On click, sends MerchantApi.workSuccessOrder for the stored shop and order, a call that takes no
 * third argument, unlike the fail calls. A new ConfirmSuccessCallback holding this listener
 * handles the reply through its activity.
 */
package com.valvoro.lxm.skmerchant.order;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class ConfirmSuccessClickListener implements View.OnClickListener {

    final SKOrderSearchResultActivity activity;
    final String shopId;
    final String orderNo;

    ConfirmSuccessClickListener(SKOrderSearchResultActivity activity, String shopId, String orderNo) {
        this.activity = activity;
        this.shopId = shopId;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {

        RequestHelper.requestWithLoading(activity, MerchantApi.workSuccessOrder(shopId, orderNo), new ConfirmSuccessCallback(this));
    }
}
