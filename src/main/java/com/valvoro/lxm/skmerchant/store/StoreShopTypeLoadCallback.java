/*
 * Turns the type_lists array of a successful response into a list of shop_type_name strings in
 * activity.shopTypes. It then opens the option dialog titled 店铺分类 for shopTypeView.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    class StoreShopTypeLoadCallback implements RequestHelper.SuccessCallback
    {
        final SKStoreBaseInfoActivity activity;

        StoreShopTypeLoadCallback(SKStoreBaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("1")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray array = data.getJSONArray("type_lists");
                    // The list is rebuilt on each response, so repeated loads do not pile up
                    // names. A missing shop_type_name stops the loop, and the dialog is then not
                    // shown.
                    activity.shopTypes = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        activity.shopTypes.add(((JSONObject) (array.get(i))).getString("shop_type_name"));
                    }

                    activity.showOptionsDialog(activity.shopTypes, activity.shopTypeView, "店铺分类");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
