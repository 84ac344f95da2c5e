/*
 * On click, reloads page 1 of the pending tab, load type 1, through the fragment held by its
 * PendingTabLoadCallback.
 */
package com.valvoro.lxm.skmerchant;

import android.view.View;

class PendingTabRetryClickListener implements View.OnClickListener {
    final PendingTabLoadCallback callback;

    PendingTabRetryClickListener(PendingTabLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.requestOrders(1, 1, null, null, true);
    }
}
