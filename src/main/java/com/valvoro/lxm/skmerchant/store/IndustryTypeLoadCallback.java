/*
 * Turns the industry-type response into a list of strings on SKAddStoreActivity and opens a picker
 * on industryText with it.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行业类型集合请求响应回调
 */
class IndustryTypeLoadCallback implements RequestHelper.SuccessCallback {

    /** 外部活动 */
    final SKAddStoreActivity activity;

    /**
     * 构造行业类型集合请求响应回调
     * @param $activity 外部活动
     */
    IndustryTypeLoadCallback(SKAddStoreActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // A status other than "1" leaves industryTypes untouched and opens no picker.
            if(json.getString("status").equals("1")) {
                JSONObject data = json.getJSONObject("data");
                JSONArray lists = data.getJSONArray("lists");
                // Each successful response replaces any earlier list. Every entry of lists must be
                // a JSON string, because a non-string entry throws ClassCastException, which this
                // catch does not handle.
                activity.industryTypes = new ArrayList<String>();
                for(int i = 0; i < lists.length(); i++) {
                    activity.industryTypes.add((String)lists.get(i));
                }
                activity.showPicker(activity.industryTypes, activity.industryText, "行业类型");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
