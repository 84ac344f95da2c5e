/*
 * Click handler that opens the store classification screen with extra "type" set to 1; unlike
 * AddStoreClickListener it starts the activity without asking for a result.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Intent;
import android.view.View;

import com.valvoro.lxm.skmerchant.store.SKStoreClassificationActivity;

class StoreClassificationClickListener implements View.OnClickListener {
    final StoreFragment fragment;

    StoreClassificationClickListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), SKStoreClassificationActivity.class).putExtra("type", 1));
    }
}
