/*
 * Replaces the classification activity's items with the goods_type array from a server response
 * and refreshes the list. No status check is made, and an empty array still yields an empty list
 * and a refresh.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    class StoreGoodsTypeLoadCallback implements RequestHelper.SuccessCallback
    {
        final SKStoreClassificationActivity activity;
        StoreGoodsTypeLoadCallback(SKStoreClassificationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray array = data.getJSONArray("goods_type");
                activity.items = new ArrayList<>();
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    // Elements are stored as returned, and StoreClassificationListAdapter later
                    // casts each one to JSONObject.
                    activity.items.add(array.get(i));
                }

                activity.refreshList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
