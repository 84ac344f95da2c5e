/*
 * Applies the loaded voice and vibration settings to the two switch layouts.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

// 设置加载
class SettingLoadCallback implements RequestHelper.SuccessCallback {
    final SKSettingActivity activity;

    SettingLoadCallback(SKSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            // Both keys are read before any switch is touched, so a missing key changes neither
            // switch.
            JSONObject setting = object.getJSONObject("data");
            String voiceSet = setting.getString("voice_set");
            String vibrateSet = setting.getString("vibrates_set");

            // A value of "1" leaves the switch selected; any other value first marks it selected
            // and then hands it to CommonUtils.toggleSwitch with no label and duration 0, so the
            // toggle always starts from the selected state.
            if (voiceSet.equals("1")) {
                activity.voiceSwitchLayout.setSelected(true);
            } else {
                activity.voiceSwitchLayout.setSelected(true); // 默认为 true
                CommonUtils.toggleSwitch(activity.voiceSwitchLayout, null, 0);
            }

            if (vibrateSet.equals("1")) {
                activity.vibrateSwitchLayout.setSelected(true);
            } else {
                activity.vibrateSwitchLayout.setSelected(true); // 默认为 true
                CommonUtils.toggleSwitch(activity.vibrateSwitchLayout, null, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
