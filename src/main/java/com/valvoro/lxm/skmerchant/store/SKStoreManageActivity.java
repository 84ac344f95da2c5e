/*
 * A menu screen for one shop. It keeps the raw "data" string from its own intent and forwards it
 * unchanged as the "data" extra to the base info, business info, display, payment method and
 * picture screens. The base and business info screens read shop_id from that string. The
 * value-added services row is hidden at setup, and its branch opens that screen without any extra.
 */
package com.valvoro.lxm.skmerchant.store;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.SKBaseActivity;

public class SKStoreManageActivity extends SKBaseActivity implements View.OnClickListener {

    LinearLayout baseInfoLayout;
    LinearLayout businessInfoLayout;
    LinearLayout showLayout;
    LinearLayout payWayLayout;
    LinearLayout pictureLayout;
    LinearLayout valueAddedLayout;
    String shopData;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_skstore_manage);
        // Stored unparsed, so each child screen receives exactly the string this screen was given,
        // including null if the extra is absent.
        shopData = getIntent().getStringExtra("data");
        initViews();
    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black,
                "店铺管理", null);

        baseInfoLayout = (LinearLayout) findViewById(R.id.l1);
        businessInfoLayout = (LinearLayout) findViewById(R.id.l2);
        showLayout = (LinearLayout) findViewById(R.id.l3);
        payWayLayout = (LinearLayout) findViewById(R.id.l4);
        pictureLayout = (LinearLayout) findViewById(R.id.l5);
        valueAddedLayout = (LinearLayout) findViewById(R.id.l6);

        baseInfoLayout.setOnClickListener(this);
        businessInfoLayout.setOnClickListener(this);
        showLayout.setOnClickListener(this);
        payWayLayout.setOnClickListener(this);
        pictureLayout.setOnClickListener(this);
        valueAddedLayout.setOnClickListener(this);

        // While the row stays GONE it cannot be tapped, so the valueAddedLayout branch in onClick
        // is not reached from the UI.
        valueAddedLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == baseInfoLayout) {
            startActivity(new Intent(this, SKStoreBaseInfoActivity.class).putExtra("data", shopData));
        } else if (view == businessInfoLayout) {
            startActivity(new Intent(this, SKStoreBusinessInfoActivity.class).putExtra("data", shopData));
        } else if (view == showLayout) {
            startActivity(new Intent(this, SKStoreShowActivity.class).putExtra("data", shopData));
        } else if (view == payWayLayout) {
            startActivity(new Intent(this, SKStorePayWayActivity.class).putExtra("data", shopData));
        } else if (view == pictureLayout) {
            // The camera, write-storage and read-storage permissions are checked in that order,
            // and || stops at the first call that returns true. On that tap the picture screen
            // does not open, so a later tap moves on to the next permission.
            if (CommonUtils.requestPermissionIfMissing(this, Manifest.permission.CAMERA)
                    || CommonUtils.requestPermissionIfMissing(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || CommonUtils.requestPermissionIfMissing(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return;
            }
            startActivity(new Intent(this, SKStorePictureActivity.class).putExtra("data", shopData));
        } else if (view == valueAddedLayout) {
            // Unlike the other rows, this one passes no "data" extra.
            startActivity(new Intent(this, SKStoreValueAddedServicesActivity.class));
        }
    }

}
