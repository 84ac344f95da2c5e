/*
 * Empty-view button that requests page 1 of the type 4 order list again, through the fragment held
 * by the callback.
 */
package com.valvoro.lxm.skmerchant;

import android.view.View;

class FailedTabRetryClickListener implements View.OnClickListener {


    final FailedTabLoadCallback loadCallback;

    FailedTabRetryClickListener(FailedTabLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        loadCallback.fragment.requestOrders(4, 1, null, null, true);
    }
}
