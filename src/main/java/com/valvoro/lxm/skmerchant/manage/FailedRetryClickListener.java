/*
 * Retry-button handler that FailedOrderLoadCallback creates for its empty view. It reaches the
 * activity through that callback and passes no loading view or animator.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

class FailedRetryClickListener implements View.OnClickListener {

    final FailedOrderLoadCallback owner;
    FailedRetryClickListener(FailedOrderLoadCallback callback) {
        owner = callback;
    }


    @Override
    public void onClick(View view) {
        // Reloads list type 4 from page 1.
        owner.activity.loadOrders(4,1,null,null,true);
    }

}
