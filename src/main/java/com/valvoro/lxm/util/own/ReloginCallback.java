/*
 * Handles the login reply sent after ReloginDialog is confirmed. Status "1" stores the new key,
 * login time and user id in MerchantApi.session and toasts success; any other status toasts an
 * account or password error.
 */
package com.valvoro.lxm.util.own;

import org.json.JSONException;
import org.json.JSONObject;

class ReloginCallback implements RequestHelper.SuccessCallback {

    final ReloginDialog reloginDialog;

    ReloginCallback(ReloginDialog reloginDialog) {
        this.reloginDialog = reloginDialog;
    }

    @Override
    public void onSuccess(JSONObject data) {

        try {

            // A missing status or data field throws JSONException and only prints a stack trace;
            // fields stored before the missing one stay set.
            if (data.getString("status").equals("1")) {

                JSONObject jsonData = data.getJSONObject("data");

                MerchantApi.session.setKey(jsonData.getString("key"));
                MerchantApi.session.setLoginTime(jsonData.getString("time"));
                MerchantApi.session.setUserId(jsonData.getString("user_id"));

                System.out.println("登陆成功！");
                UiHelper.makeToast(reloginDialog.context, "重新登陆成功").show();
            }
            else {

                System.out.println(data.toString());
                UiHelper.makeToast(reloginDialog.context, "账号或密码错误").show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
