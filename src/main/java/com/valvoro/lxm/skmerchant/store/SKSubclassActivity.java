/*
 * Shows a subclass list whose rows are built locally, not fetched. Each row is a map with one key
 * "tv" holding its index as text. The list is shown top to bottom through SubclassListAdapter with
 * the item_store_list3 layout.
 */
package com.valvoro.lxm.skmerchant.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.SKBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclass list screen. The right-hand title button opens AddSubclassDialogClickListener.
 */
public class SKSubclassActivity extends SKBaseActivity {

    private RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sksubclass);
        initViews();
    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "子类", R.mipmap.new_shop);
        // right-hand title bar button
        findViewById(100).setOnClickListener(new AddSubclassDialogClickListener(this));

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        // Five rows, i from 0 to 4. For example, i = 2 gives {"tv":"2"}.
        ArrayList<Object> lists = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HashMap<String,String> map = new HashMap<>();
            map.put("tv",""+i);
            lists.add(map);
        }

        // A LinearLayoutManager with its default vertical orientation gives a single column.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new SubclassListAdapter(this,this,R.layout.item_store_list3,lists));
    }
}
