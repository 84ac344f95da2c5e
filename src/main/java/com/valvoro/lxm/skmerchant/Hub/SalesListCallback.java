/*
 * Handles a successful sales response for SKStatistics2Activity. It shows data.total in totalView,
 * appends every entry of data.lists to the activity's items list, and tells the RecyclerView
 * adapter to redraw. The adapter then binds each sales entry by its goods_name and goods_num keys.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SalesListCallback implements RequestHelper.SuccessCallback {


    final SKStatistics2Activity activity;

    SalesListCallback(SKStatistics2Activity activity) {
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
                // Appends to the list the adapter already holds, so notifying it is enough to show
                // the new rows.
                activity.items.add(list.get(i));
            }
            activity.recyclerView.getAdapter().notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
