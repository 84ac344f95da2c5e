/*
 * Receives the shop list for SKStatistics1Activity. When status is "1", it stores data.shop_lists
 * in shopList and clicks shopLayout again, so the shop picker opens.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ShopListCallback implements RequestHelper.SuccessCallback {
    final SKStatistics1Activity activity;

    ShopListCallback(SKStatistics1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            String status = data.getString("status");
            // Any other status leaves shopList null, so the next tap on the shop row sends the
            // request again.
            if (status.equals("1")) {
                JSONObject object = data.getJSONObject("data");
                activity.shopList = object.getJSONArray("shop_lists");
                // With shopList now set, this click takes the picker branch in onClick and cannot
                // loop back into loading.
                activity.shopLayout.performClick();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
