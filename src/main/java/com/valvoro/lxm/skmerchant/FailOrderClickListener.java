package com.valvoro.lxm.skmerchant;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * Marks one order as failed on the server while a loading indicator is shown.
 */
class FailOrderClickListener implements View.OnClickListener {

    final String orderId;
    final String orderType;
    final OrderFragment host;

    FailOrderClickListener(OrderFragment host, String orderId, String orderType) {
        this.host = host;
        this.orderId = orderId;
        this.orderType = orderType;
    }

    @Override
    public void onClick(View view) {
        // The empty third argument is sent as is.
        RequestHelper.requestWithLoading(host.activity, MerchantApi.workFailOrder(orderId, orderType, ""), new FailOrderCallback(this));
    }
}
