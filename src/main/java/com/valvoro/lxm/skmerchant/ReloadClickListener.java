/*
 * Retry button handler for the empty store placeholder: calls loadShops with reload set to true,
 * the same as the first load.
 */
package com.valvoro.lxm.skmerchant;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final StoreFragment fragment;

    ReloadClickListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadShops(true);
    }
}
