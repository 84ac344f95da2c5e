/*
 * Receives the reply to updating a message's status and only prints it to standard output; the
 * screen is not changed.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONObject;

class UserMsgStatusCallback implements RequestHelper.SuccessCallback {
    final SKMessageForDetailsActivity activity;

    UserMsgStatusCallback(SKMessageForDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        System.out.println("settingUserMsgStatus:" + object);
    }
}
