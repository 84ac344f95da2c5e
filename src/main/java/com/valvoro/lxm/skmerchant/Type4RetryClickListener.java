package com.valvoro.lxm.skmerchant;

import android.view.View;

/**
 * Empty-view retry: reloads type 4 from page 1 with no animation target.
 */
class Type4RetryClickListener implements View.OnClickListener {


    final Type4LoadCallback loadCallback;

    Type4RetryClickListener(Type4LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        loadCallback.fragment.requestOrders(4, 1, null, null, true);
    }
}
