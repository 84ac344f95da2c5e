/*
 * Handles the user info request made for HubFragment's pull to refresh. Either outcome stops the
 * fragment's refresh spinner first. On success it builds a UserProfile from the same nine data
 * keys as UserInfoCallback and stores it in MerchantApi.session. It then asks the fragment to
 * redraw through refreshUserInfo.
 */
package com.valvoro.lxm.skmerchant;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvoro.lxm.model.UserProfile;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class UserInfoRefreshCallback implements RequestHelper.ErrorCallback {
    final HubFragment fragment;

    UserInfoRefreshCallback(HubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code) {
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The spinner is stopped before parsing, so it stops even when the data turns out to be
        // missing keys.
        fragment.refreshLayout.setRefreshing(false);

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

            MerchantApi.session.setProfile(profile);
            // Runs only after setProfile, so refreshUserInfo sees the new profile; a missing key
            // throws before both calls, leaving the old session profile and the old display.
            fragment.refreshUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
