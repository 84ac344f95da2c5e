/*
 * Handles the reply to marking an order valid. Status "1" shows a confirmation toast, refreshes
 * the host, moves its view pager to index 1 and refreshes again. Other statuses show an error
 * toast. A reply without "status" throws in getString and is dropped with no toast.
 */
package com.valvoro.lxm.skmerchant;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ValidateOrderCallback implements RequestHelper.SuccessCallback {

    final ValidateOrderClickListener listener;

    ValidateOrderCallback(ValidateOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            if (data.getString("status").equals("1")) {
                UiHelper.makeToast(listener.host.activity, "已确认有效").show();
                listener.host.onRefresh();
                listener.host.viewPager.setCurrentItem(1);
                listener.host.onRefresh();
            } else {
                UiHelper.makeToast(listener.host.activity, "更新失败").show();
            }
        } catch (JSONException e) {
        }
    }
}
