/*
 * Handles the server reply to deleting the message shown on the details screen.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.app.Activity;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

// 销毁用户消息
class DestroyMsgCallback implements RequestHelper.SuccessCallback {
    final SKMessageForDetailsActivity activity;

    DestroyMsgCallback(SKMessageForDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        System.out.println("destroyUserMsg:" + object);
        try {
            // On status "1" the activity finishes with RESULT_FIRST_USER, which returns to the
            // list activity that opened it for a result with the row position as request code; on
            // failure the screen stays open.
            if (object.getString("status").equals("1")) {
                UiHelper.makeToast(activity, "删除成功").show();
                activity.setResult(Activity.RESULT_FIRST_USER);
                activity.finish();
            } else {
                UiHelper.makeToast(activity, "删除失败").show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
