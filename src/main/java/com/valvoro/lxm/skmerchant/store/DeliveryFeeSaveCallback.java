/*
 * Handles the delivery-fee save response on SKStoreWaiSongFeiActivity, toasting success for status
 * "1" and failure otherwise.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class DeliveryFeeSaveCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKStoreWaiSongFeiActivity activity;

    /**
     * 构造修改店铺请求回调
     * @param $activity 外部活动
     */
    DeliveryFeeSaveCallback(SKStoreWaiSongFeiActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // The activity is not closed on success. A JSONException is caught with no toast or
            // log, so a malformed response gives the user no feedback.
            if(json.getString("status").equals("1")) {
                UiHelper.makeToast(activity, "修改成功。").show();
            } else {
                UiHelper.makeToast(activity, "修改失败。").show();
            }
        } catch (JSONException e) {
        }
    }
}
