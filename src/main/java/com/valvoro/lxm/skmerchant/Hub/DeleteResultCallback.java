/*
 * Handles the server reply to a delete from the message list: status "1" reports success and
 * reloads the list, and any other status reports failure.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResultCallback implements RequestHelper.SuccessCallback {
    final SKNotifierProPlusActivity activity;

    DeleteResultCallback(SKNotifierProPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            String status = object.getString("status");
            if (status.equals("1")) {
                UiHelper.makeToast(activity, "删除成功").show();
                // Reloads from page 1 with no animated view or animator, so the deleted messages
                // drop out of the rebuilt list.
                activity.loadMessages(1, null, null, true);
            } else {
                UiHelper.makeToast(activity, "删除失败").show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
