/*
 * Handles a successful order-count response for SKStatistics2Activity. It shows data.total in
 * totalView, appends every entry of data.lists to the activity's items list, and tells the
 * RecyclerView adapter to redraw. The activity's views and adapter must already exist, which
 * initViews ensures before the request is sent.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallback implements RequestHelper.SuccessCallback {


    final SKStatistics2Activity activity;

    OrderListCallback(SKStatistics2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {

            JSONObject object = data.getJSONObject("data");
            activity.totalView.setText(object.getString("total"));
            JSONArray list = object.getJSONArray("lists");
            int n = list.length();
            for (int i = 0; i < n; i++) {
                // Entries are added to the existing items list, which the adapter also holds.
                // Replacing the list instead would leave the adapter showing the old one.
                activity.items.add(list.get(i));
            }
            activity.recyclerView.getAdapter().notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
