/*
 * Click handler that restarts list type 2 at page 1, reaching the activity through the load
 * callback it is given.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

class HandledRetryClickListener implements View.OnClickListener {

    /**
     * Only this callback's activity is read, at click time.
     */
    final HandledOrderLoadCallback owner;
    HandledRetryClickListener(HandledOrderLoadCallback callback) {
        owner = callback;
    }


    @Override
    public void onClick(View view) {
        // Reloads list type 2 from page 1.
        owner.activity.loadOrders(2,1,null,null,true);
    }

}
