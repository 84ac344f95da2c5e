/*
 * Retry for the processed tab's empty view: reloads page 1 of order type 2 with no loading view or
 * animator, passing true as the last flag.
 */
package com.valvoro.lxm.skmerchant;

import android.view.View;

class ProcessedTabRetryClickListener implements View.OnClickListener {

    final ProcessedTabLoadCallback owner;

    ProcessedTabRetryClickListener(ProcessedTabLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.host.requestOrders(2, 1, null, null, true);
    }
}
