/*
 * Handles the reply after a message is sent. On status "1" the text becomes a shop-side entry with
 * the returned "data" time; it is appended, the list scrolls to it and the input is cleared.
 * Otherwise a toast appears and the typed text stays. Unlike the answer callback, this one sets no
 * result for the caller.
 */
package com.valvoro.lxm.skmerchant.manage;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ReplySendCallback implements RequestHelper.SuccessCallback {

    final SKLeaveAMessageParticularsActivity activity;
    final String message;

    ReplySendCallback(SKLeaveAMessageParticularsActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        try {
            if (obj.getString("status").equals("1")) {
                JSONObject o = new JSONObject();
                o.put("m_time", obj.getString("data"));
                o.put("message", message);
                o.put("user_id", "1");
                activity.items.add(o);
                activity.recyclerView.getAdapter().notifyDataSetChanged();
                activity.recyclerView.scrollToPosition(activity.items.size() - 1);
                activity.messageInput.setText("");
            } else
                UiHelper.makeToast(activity, "回复失败").show();
        } catch (JSONException e) {
        }
    }
}
