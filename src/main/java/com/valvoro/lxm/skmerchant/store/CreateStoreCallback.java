/*
 * Handles the create-store response: a status of "1" shows a success toast and closes
 * SKAddStoreActivity with result code 1, and anything else toasts failure.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建店铺响应回调
 */
class CreateStoreCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAddStoreActivity activity;

    /**
     * 新建店铺响应回调
     * @param $activity 外部活动
     */
    CreateStoreCallback(SKAddStoreActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            if(json.getString("status").equals("1")) {
                UiHelper.makeToast(activity, "新建店铺成功。").show();
                // Result code 1 is set before finish so the launching screen receives it. A
                // missing status field is only logged.
                activity.setResult(1);
                activity.finish();
            } else {
                UiHelper.makeToast(activity, "新建店铺失败。").show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
