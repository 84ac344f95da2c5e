/*
 * Handles the send-code response for SKRetrievePasswordActivity: status "1" starts the button
 * countdown, and any other status shows a failure toast with the server's msg text.
 */
package com.valvoro.lxm.skmerchant.login;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeResponseHandler implements RequestHelper.SuccessCallback {

    final SKRetrievePasswordActivity activity;

    SendCodeResponseHandler(SKRetrievePasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject responseData) {

        try {

            if (responseData.getString("status").equals("1")) {

                activity.startCountdown();

            } else {

                UiHelper.makeToast(activity, "发送验证码失败," + responseData.getString("msg")).show();
            }
        } catch (JSONException e) {

            // A missing key leaves the button unchanged and shows no toast.
            e.printStackTrace();
        }

    }
}
