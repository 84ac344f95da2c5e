/*
 * When its view is tapped, opens SKOrderSearchActivity from the in-store order screen with
 * search_type 1. It uses startActivity, not startActivityForResult, so no result comes back.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Intent;
import android.view.View;

import com.valvoro.lxm.skmerchant.order.SKOrderSearchActivity;

class OpenOrderSearchClickListener implements View.OnClickListener {

    final SKInStoreOrderActivity activity;
    OpenOrderSearchClickListener(SKInStoreOrderActivity owner) {
        activity = owner;
    }


    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SKOrderSearchActivity.class)
                    .putExtra("search_type", 1));
    }

}
