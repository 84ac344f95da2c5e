/*
 * Handles a successful turnover response for SKStatistics2Activity. It shows data.total in
 * totalView, appends every entry of data.lists to the activity's items list, and tells the
 * RecyclerView adapter to redraw. The adapter shows each entry's time and amount when the
 * activity's type is 1.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TurnoverListCallback implements RequestHelper.SuccessCallback {


    final SKStatistics2Activity activity;

    TurnoverListCallback(SKStatistics2Activity activity) {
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
                // Rows are added after any already in items, the list the adapter holds.
                activity.items.add(list.get(i));
            }
            activity.recyclerView.getAdapter().notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
