package com.valvoro.lxm.skmerchant;

import android.view.View;

/**
 * Empty-view retry: reloads type 3 from page 1 with no animation target.
 */
class Type3RetryClickListener implements View.OnClickListener {

    final Type3LoadCallback loadCallback;

    Type3RetryClickListener(Type3LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        loadCallback.fragment.requestOrders(3, 1, null, null, true);
    }
}
