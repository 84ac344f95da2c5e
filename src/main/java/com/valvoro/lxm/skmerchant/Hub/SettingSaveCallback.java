/*
 * After the server accepts a settings change, flips the switch for the setting that was changed.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

// 设置保存
class SettingSaveCallback implements RequestHelper.SuccessCallback {
    final SKSettingActivity activity;

    /**
     * A non-null value marks the setting this save changed.
     */
    final String vibrateSet;
    final String voiceSet;

    SettingSaveCallback(SKSettingActivity activity, String vibrateSet, String voiceSet) {
        this.activity = activity;
        this.vibrateSet = vibrateSet;
        this.voiceSet = voiceSet;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            String status = object.getString("status");
            if (status.equals("1")) {
                // vibrateSet wins if both are non-null, and with both null nothing is toggled.
                if (vibrateSet != null) {
                    CommonUtils.toggleSwitch(activity.vibrateSwitchLayout, "震动提醒", 300);
                } else if (voiceSet != null) {
                    CommonUtils.toggleSwitch(activity.voiceSwitchLayout, "语音提醒", 300);
                }
            } else {
                // A reply without "msg" throws and shows no toast.
                UiHelper.makeToast(activity, "更新失败，" + object.getString("msg")).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
