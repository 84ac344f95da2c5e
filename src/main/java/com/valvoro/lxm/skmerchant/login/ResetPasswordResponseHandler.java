/*
 * Reports the result of the password reset request from SKRetrievePassword2Activity: status "1"
 * shows a success toast and clears both password fields, while any other status shows a failure
 * message with the server's msg text appended.
 */
package com.valvoro.lxm.skmerchant.login;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 重设密码的返回句柄
 */

class ResetPasswordResponseHandler implements RequestHelper.SuccessCallback {

    final SKRetrievePassword2Activity activity;

    ResetPasswordResponseHandler(SKRetrievePassword2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject responseData) {

        try {

            if (responseData.getString("status").equals("1")) {

                UiHelper.makeToast(activity, "找回密码成功").show();
                // 清空输入框
                activity.newPasswordEdit.setText("");
                activity.confirmPasswordEdit.setText("");

            } else {

                UiHelper.makeToast(activity, "找回密码失败，" + responseData.getString("msg")).show();
            }

        } catch (JSONException e) {

            // A missing status or msg key ends here, so the user sees no toast.
            e.printStackTrace();
        }
    }
}
