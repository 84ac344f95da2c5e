/*
 * Shows the outcome of a password change as a toast.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

// 更新密码
class UpdatePasswordCallback implements RequestHelper.SuccessCallback {
    final SKUpdatePasswordActivity activity;

    UpdatePasswordCallback(SKUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            String status = object.getString("status");
            // Only status "1" counts as success; otherwise the server's "msg" is shown, and a
            // reply without it ends in the catch with no toast.
            if (status.equals("1")) {
                UiHelper.makeToast(activity, "修改密码成功").show();
            } else {
                UiHelper.makeToast(activity, "修改密码失败，" + object.getString("msg")).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
