/*
 * Handles the reply to the fail-order request sent by ConfirmFailClickListener. A "status" of "1"
 * shows a "confirmed failed" toast and refreshes the parent's activity. Any other status shows an
 * "update failed" toast, and a reply without a string "status" shows nothing.
 */
package com.valvoro.lxm.skmerchant.order;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmFailCallback implements RequestHelper.SuccessCallback {

    final ConfirmFailClickListener parent;

    ConfirmFailCallback(ConfirmFailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject response) {

        try {
            String status = response.getString("status");
            if (status.equals("1")) {
                UiHelper.makeToast(parent.activity, "已确认失败").show();
                parent.activity.onRefresh();
            } else {
                UiHelper.makeToast(parent.activity, "更新失败").show();
            }
        } catch (JSONException e) {
            // ignored
        }
    }
}
