/*
 * Opens the store details screen for one list row, passing the row's entry as the string extra
 * "data". The list and position are captured when the row is bound, and the activity is started
 * from the adapter's fragment.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Intent;
import android.view.View;

import com.valvoro.lxm.skmerchant.store.SKStoreParticularsActivity;

import java.util.List;

class StoreItemClickListener implements View.OnClickListener {
    final StoreListAdapter adapter;
    final List items;
    final int position;

    StoreItemClickListener(StoreListAdapter adapter, List items, int position) {
        this.adapter = adapter;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // When the entry is a JSONObject, toString gives its JSON text, so the receiving screen
        // gets the whole shop record as a string.
        adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), SKStoreParticularsActivity.class).putExtra("data", items.get(position).toString()));
    }
}
