/*
 * Handles the shop list response for StoreFragment. On both success and error it first stops the
 * swipe refresh spinner. On success with status "1" it empties storeList and copies each item of
 * data.shop_lists in order. After any success response, updateEmptyState runs.
 */
package com.valvoro.lxm.skmerchant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valvoro.lxm.util.own.RequestHelper;

class StoreListCallback implements RequestHelper.ErrorCallback {

    StoreListCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code) {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    final StoreFragment fragment;

    @Override
    public void onSuccess(JSONObject result) {
        fragment.swipeRefreshLayout.setRefreshing(false);

        try {
            // Any other status, or a missing status, data or shop_lists key, throws or skips
            // before the list is cleared, so the old entries stay and are redrawn.
            if (result.getString("status").equals("1")) {
                JSONObject data = result.getJSONObject("data");
                JSONArray mList = data.getJSONArray("shop_lists");

                // removeAll with the list itself empties it while keeping the same object the
                // adapter holds.
                fragment.storeList.removeAll(fragment.storeList);

                for (int i = 0, l = mList.length(); i < l; i++) {
                    fragment.storeList.add(mList.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        fragment.updateEmptyState();
    }
}
