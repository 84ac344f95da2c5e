/*
 * Empty-view button that requests page 1 of the type 3 order list again, through the fragment held
 * by the callback.
 */
package com.valvoro.lxm.skmerchant;

import android.view.View;

class SuccessTabRetryClickListener implements View.OnClickListener {

    final SuccessTabLoadCallback loadCallback;

    SuccessTabRetryClickListener(SuccessTabLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        loadCallback.fragment.requestOrders(3, 1, null, null, true);
    }
}
