/*
 * Click handler that restarts list type 3 at page 1, reaching the activity through the load
 * callback it is given.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

class SuccessRetryClickListener implements View.OnClickListener {

    /**
     * Only this callback's activity is read, at click time.
     */
    final SuccessOrderLoadCallback owner;
    SuccessRetryClickListener(SuccessOrderLoadCallback callback) {
        owner = callback;
    }


    @Override
    public void onClick(View view) {
        // Reloads list type 3 from page 1.
        owner.activity.loadOrders(3,1,null,null,true);
    }

}
