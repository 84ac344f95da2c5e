/*
 * Handles the server's reply after an answer is sent. When status is "1", the typed text is added
 * to the activity's conversation list as a shop-side entry stamped with the returned "data" time,
 * and the list scrolls to it. The activity's data record is then marked answered and handed back
 * as the activity result. Any other status shows a toast and leaves the list and the input
 * untouched.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Intent;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerSendCallback implements RequestHelper.SuccessCallback {

    final SKLeaveAMessageParticularsActivity activity;
    final String message;

    AnswerSendCallback(SKLeaveAMessageParticularsActivity activity, String message) {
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
                // "1" puts the entry on the shop side, because the message adapter treats only "0"
                // as the customer.
                o.put("user_id", "1");
                activity.items.add(o);
                activity.recyclerView.getAdapter().notifyDataSetChanged();
                activity.recyclerView.scrollToPosition(activity.items.size() - 1);
                activity.submitButton.setTag(1);
                activity.data.put("is_answer", "1");
                activity.data.put("answer", message);
                activity.data.put("answer_time", obj.getString("data"));
                // Result code 1 returns the updated record as a JSON string under "data".
                activity.setResult(1, new Intent().putExtra("data", activity.data.toString()));
                activity.messageInput.setText("");
            } else
                UiHelper.makeToast(activity, "回复失败").show();
        } catch (JSONException e) {
        }
    }
}
