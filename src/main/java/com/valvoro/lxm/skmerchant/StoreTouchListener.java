/*
 * Touch listener for the store fragment's refresh layout that returns false for every event, so it
 * never consumes a touch and normal handling continues.
 */
package com.valvoro.lxm.skmerchant;

import android.view.MotionEvent;
import android.view.View;

class StoreTouchListener implements View.OnTouchListener {
    final StoreFragment fragment;

    StoreTouchListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
