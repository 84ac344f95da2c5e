/*
 * Fills SKStatisticsActivity's three summary TextViews from the response's data object, reading
 * order, amount and customer as strings.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SummaryCallback implements RequestHelper.SuccessCallback {
    final SKStatisticsActivity activity;

    SummaryCallback(SKStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            JSONObject object = data.getJSONObject("data");
            activity.orderCountView.setText(object.getString("order"));
            activity.amountView.setText(object.getString("amount"));
            activity.customerView.setText(object.getString("customer"));
        } catch (JSONException e) {

        }

    }
}
