/*
 * Handles a successful login request. On status "1" it builds a new UserSession in
 * MerchantApi.session from the response's data object, binds the user id for push messaging,
 * stores the entered phone and password, opens MainActivity and finishes the login screen; any
 * other status shows an error toast.
 */
package com.valvoro.lxm.skmerchant.login;

import android.content.Intent;

import com.valvoro.lxm.model.UserSession;
import com.valvoro.lxm.skmerchant.MainActivity;
import com.valvoro.lxm.util.JPushBroadcastReceiver;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements RequestHelper.SuccessCallback {

    final SKLoginActivity activity;
    /**
     * The credentials are kept from the click so they can be stored in the session only after the
     * server accepts them.
     */
    final String phone;
    final String password;

    LoginResponseHandler(SKLoginActivity activity, final String phone, final String password) {
        this.phone = phone;
        this.password = password;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject responseData) {

        try {

            // getString throws JSONException when a key is absent; that path ends in the catch
            // below with neither a toast nor navigation.
            if (responseData.getString("status").equals("1")) {

                // 登录成功，转到主页面
                MerchantApi.session = new UserSession();

                JSONObject data = responseData.getJSONObject("data");
                MerchantApi.session.setKey(data.getString("key"));
                MerchantApi.session.setLoginTime(data.getString("time"));

                // 还要保存userID
                String userId = data.getString("user_id");
                MerchantApi.session.setUserId(userId);
                JPushBroadcastReceiver.bindUserId(activity, userId);

                // 保存手机和密码
                MerchantApi.session.setAccount(phone);
                MerchantApi.session.setPassword(password);

                // jump to main act
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing removes the login screen from the back stack, so pressing Back from
                // MainActivity does not return here.
                activity.finish();

            } else {

                // 登录失败
                UiHelper.makeToast(activity, "账号或密码错误。").show();
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }
}
