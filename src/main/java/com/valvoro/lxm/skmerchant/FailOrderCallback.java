/*
 * Handles the reply to marking an order failed. Status "1" shows a confirmation toast, refreshes
 * the host, moves its view pager to index 3 and refreshes again. Any other status shows an error
 * toast.
 */
package com.valvoro.lxm.skmerchant;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class FailOrderCallback implements RequestHelper.SuccessCallback {

    final FailOrderClickListener listener;

    FailOrderCallback(FailOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            // getString throws when "status" is absent, and the empty catch then drops the reply
            // with no toast.
            if (data.getString("status").equals("1")) {
                UiHelper.makeToast(listener.host.activity, "已确认失败").show();
                listener.host.onRefresh();
                listener.host.viewPager.setCurrentItem(3);
                listener.host.onRefresh();
            } else {
                UiHelper.makeToast(listener.host.activity, "更新失败").show();
            }
        } catch (JSONException e) {
        }
    }
}
