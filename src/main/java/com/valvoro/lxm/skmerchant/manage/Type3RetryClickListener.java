package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

class Type3RetryClickListener implements View.OnClickListener {

    final Type3OrderLoadCallback owner;
    Type3RetryClickListener(Type3OrderLoadCallback callback) {
        owner = callback;
    }


    @Override
    public void onClick(View view) {
        // Reloads list type 3 from page 1.
        owner.activity.loadOrders(3,1,null,null,true);
    }

}
