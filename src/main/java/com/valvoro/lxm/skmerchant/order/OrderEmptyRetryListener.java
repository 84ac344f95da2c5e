/*
 * When the empty view's button is tapped, reloads page 1, showing the loading indicator and no
 * arrow.
 */
package com.valvoro.lxm.skmerchant.order;

import android.view.View;

class OrderEmptyRetryListener implements View.OnClickListener {

    final OrderListLoadCallback callback;

    OrderEmptyRetryListener(OrderListLoadCallback c){
        callback = c;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadData(1, null, null, true);
    }
}
