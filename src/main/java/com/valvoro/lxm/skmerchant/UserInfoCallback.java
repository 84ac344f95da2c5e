/*
 * Success callback for the user info request: copies nine string fields from result.data into a
 * new UserProfile and stores it with MerchantApi.session.setProfile. It implements only the
 * success callback, so nothing here handles a failed request.
 */
package com.valvoro.lxm.skmerchant;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvoro.lxm.model.UserProfile;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class UserInfoCallback implements RequestHelper.SuccessCallback {

    final MainActivity activity;

    UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {

        // All getString calls run before setProfile, so a missing key throws JSONException, leaves
        // the previous session profile in place and only prints the trace.
        try {
            JSONObject data = result.getJSONObject("data");

            UserProfile profile = new UserProfile();
            profile.setUserName(data.getString("user_name"));
            profile.setBalance(data.getString("balance"));
            profile.setVipLevel(data.getString("vip"));
            profile.setSmsQuota(data.getString("sms_quota"));
            profile.setShopName(data.getString("user_type"));
            profile.setAvatar(data.getString("img"));
            profile.setAddress(data.getString("vip_due_date"));
            profile.setEmail(data.getString("vip_name"));
            profile.setMobile(data.getString("wx_name"));

            // The profile is replaced as a whole object; unlike UserInfoRefreshCallback, no screen
            // is told to redraw afterwards.
            MerchantApi.session.setProfile(profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
