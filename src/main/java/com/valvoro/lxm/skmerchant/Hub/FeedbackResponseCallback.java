/*
 * Reports the outcome of a feedback submission as a toast.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResponseCallback implements RequestHelper.SuccessCallback {
    final FeedbackSubmitListener owner;

    FeedbackResponseCallback(FeedbackSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            String status = object.getString("status");
            // On success the input box is emptied so the same text is not sent again; on failure
            // the server's "msg" is appended to the toast, and a reply without "msg" ends in the
            // catch with no toast.
            if (status.equals("1")) {
                UiHelper.makeToast(owner.activity, "提交反馈成功").show();
                owner.activity.feedbackInput.setText("");
            } else {
                UiHelper.makeToast(owner.activity, "提交反馈失败，" + object.getString("msg")).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
