/*
 * Click handler that opens the add-store screen from StoreFragment with request code 100, so the
 * fragment's onActivityResult can reload shops when that screen returns.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Intent;
import android.view.View;

import com.valvoro.lxm.skmerchant.store.SKAddStoreActivity;

class AddStoreClickListener implements View.OnClickListener {
    final StoreFragment fragment;

    AddStoreClickListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SKAddStoreActivity.class), 100);
    }
}
