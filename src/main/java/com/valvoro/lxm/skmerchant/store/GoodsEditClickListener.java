/*
 * Opens SKAddCommodityActivity in edit mode (type 1) for one goods row, passing its goods_id,
 * goods_name and the activity's shopId. Camera and storage permissions are checked first. Because
 * the checks are joined with ||, the later ones are skipped once one returns true.
 */
package com.valvoro.lxm.skmerchant.store;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.valvoro.lxm.util.own.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

    class GoodsEditClickListener implements View.OnClickListener
    {
        final GoodsListAdapter adapter;
        final JSONObject item;

        GoodsEditClickListener(GoodsListAdapter adapter, JSONObject item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            try {
                // Returns without opening the editor when any of the three
                // requestPermissionIfMissing calls returns true.
                if (CommonUtils.requestPermissionIfMissing(adapter.activity, Manifest.permission.CAMERA)
                        || CommonUtils.requestPermissionIfMissing(adapter.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || CommonUtils.requestPermissionIfMissing(adapter.activity, Manifest.permission.READ_EXTERNAL_STORAGE))
                    return;
                // Both getString calls run while the Intent is built, so a missing goods_id or
                // goods_name throws before startActivity and nothing opens.
                adapter.activity.startActivity(new Intent(adapter.activity, SKAddCommodityActivity.class).
                        putExtra("type", 1).
                        putExtra("goods_id", item.getString("goods_id")).
                        putExtra("shop_id", adapter.activity.shopId).
                        putExtra("goods_name", item.getString("goods_name"))
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
