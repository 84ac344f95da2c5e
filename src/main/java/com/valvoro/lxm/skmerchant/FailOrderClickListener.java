/*
 * Click handler that sends workFailOrder for the shop and order number captured at construction,
 * with an empty third argument, and shows a loading indicator. The reply goes to
 * FailOrderCallback, which reaches the host fragment through this listener.
 */
package com.valvoro.lxm.skmerchant;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class FailOrderClickListener implements View.OnClickListener {

    final String shopId;
    final String orderNo;
    final OrderFragment host;

    FailOrderClickListener(OrderFragment host, String shopId, String orderNo) {
        this.host = host;
        this.shopId = shopId;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View view) {
        RequestHelper.requestWithLoading(host.activity, MerchantApi.workFailOrder(shopId, orderNo, ""), new FailOrderCallback(this));
    }
}
