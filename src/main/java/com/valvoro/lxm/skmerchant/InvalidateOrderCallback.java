/*
 * Handles the reply to marking an order invalid. Status "1" shows a confirmation toast, refreshes
 * the host fragment and reloads page 1 of order type 4 without a loading view. Any other status
 * shows an error toast. Unlike the success, failure and validation callbacks, it does not switch
 * the view pager.
 */
package com.valvoro.lxm.skmerchant;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class InvalidateOrderCallback implements RequestHelper.SuccessCallback {

    final InvalidateOrderClickListener listener;

    InvalidateOrderCallback(InvalidateOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            // getString throws when "status" is absent, which skips both toasts.
            if (data.getString("status").equals("1")) {
                UiHelper.makeToast(listener.host.activity, "已确认无效").show();
                // The fragment reloads so the invalidated order updates, and the failed tab
                // reloads so it shows the order.
                listener.host.onRefresh();
                listener.host.requestOrders(4, 1, null, null, false);
            } else {
                UiHelper.makeToast(listener.host.activity, "更新失败").show();
            }
        } catch (JSONException e) {
        }
    }
}
