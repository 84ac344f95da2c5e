package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

class Type2RetryClickListener implements View.OnClickListener {

    final Type2OrderLoadCallback owner;
    Type2RetryClickListener(Type2OrderLoadCallback callback) {
        owner = callback;
    }


    @Override
    public void onClick(View view) {
        // Reloads list type 2 from page 1.
        owner.activity.loadOrders(2,1,null,null,true);
    }

}
