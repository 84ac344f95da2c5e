/*
 * Shows the value-added services screen, with only a layout and a title bar whose right-hand icon
 * is passed as preservation. No request or click handling is set up.
 */
package com.valvoro.lxm.skmerchant.store;

import android.os.Bundle;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.SKBaseActivity;

public class SKStoreValueAddedServicesActivity extends SKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skstore_value_added_services);
        initToolbar();

    }

    private void initToolbar() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "增值服务", R.mipmap.preservation);
    }
}
