/*
 * When the empty view's button is tapped, reloads page 1 with the loading indicator and no arrow
 * animation.
 */
package com.valvoro.lxm.skmerchant.order;

import android.view.View;

class ManageEmptyRetryListener implements View.OnClickListener {

    final ManageListLoadCallback callback;

    ManageEmptyRetryListener(ManageListLoadCallback c){
        callback = c;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadData(1, null, null, true);
    }
}
