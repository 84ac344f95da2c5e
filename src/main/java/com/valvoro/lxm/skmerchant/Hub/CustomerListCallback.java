/*
 * Handles a successful customer-count response for SKStatistics2Activity. It shows data.total in
 * totalView, appends every entry of data.lists to the activity's items list, and tells the
 * RecyclerView adapter to redraw. The activity must have run initViews first, so that totalView
 * and the adapter exist.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CustomerListCallback implements RequestHelper.SuccessCallback {


    final SKStatistics2Activity activity;

    CustomerListCallback(SKStatistics2Activity activity) {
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
                // Entries are appended, not swapped in. items starts empty in onCreate, and each
                // response adds its rows after any rows already there.
                activity.items.add(list.get(i));
            }
            activity.recyclerView.getAdapter().notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
