package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

class Type4RetryClickListener implements View.OnClickListener {

    final Type4OrderLoadCallback owner;
    Type4RetryClickListener(Type4OrderLoadCallback callback) {
        owner = callback;
    }


    @Override
    public void onClick(View view) {
        // Reloads list type 4 from page 1.
        owner.activity.loadOrders(4,1,null,null,true);
    }

}
