/*
 * Turns the store-type response into a list of shop_type_name strings on SKAddStoreActivity and
 * opens a picker on typeText with it.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺分类集合请求响应回调
 */
class StoreTypeLoadCallback implements RequestHelper.SuccessCallback {

    /** 外部活动 */
    final SKAddStoreActivity activity;

    /**
     * 构造店铺分类集合请求响应回调
     * @param $activity 外部活动
     */
    StoreTypeLoadCallback(SKAddStoreActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // A status other than "1" leaves shopTypes untouched and opens no picker.
            if(json.getString("status").equals("1")) {
                JSONObject data = json.getJSONObject("data");
                JSONArray types = data.getJSONArray("type_lists");
                activity.shopTypes = new ArrayList<String>();
                for(int i = 0; i < types.length(); i++) {
                    // Only the names are kept, so the picker returns a name, not an id. A type
                    // object without shop_type_name throws JSONException, which aborts the loop
                    // and opens no picker.
                    activity.shopTypes.add(((JSONObject)types.get(i)).getString("shop_type_name"));
                }
                activity.showPicker(activity.shopTypes, activity.typeText, "店铺分类");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
