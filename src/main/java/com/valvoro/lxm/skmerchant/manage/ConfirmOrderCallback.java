/*
 * Handles the server's reply to the confirm-order request started by ConfirmOrderClickListener.
 * Status "1" shows a success toast and reloads the in-store order screen. Any other status shows a
 * failure toast.
 */
package com.valvoro.lxm.skmerchant.manage;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

class ConfirmOrderCallback implements RequestHelper.SuccessCallback {

    final ConfirmOrderClickListener owner;
    ConfirmOrderCallback(ConfirmOrderClickListener listener) {
        owner = listener;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // A reply without a status key throws JSONException, which is swallowed, so no toast
            // appears and nothing is reloaded.
            if (result.getString("status").equals("1")){
                UiHelper.makeToast(owner.activity,"已确认成功").show();
                owner.activity.onRefresh();
                // Moves the pager to index 2 between the two onRefresh() calls.
                owner.activity.viewPager.setCurrentItem(2);
                owner.activity.onRefresh();
            }else {
                UiHelper.makeToast(owner.activity,"更新失败").show();
            }
        }catch (JSONException e){

        }
    }
}
