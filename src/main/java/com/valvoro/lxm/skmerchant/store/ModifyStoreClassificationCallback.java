/*
 * Handles the modify-store-category response: status "1" closes SKAddClassificationActivity with
 * result code 4, and anything else toasts failure.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改店铺分类响应回调
 */
class ModifyStoreClassificationCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAddClassificationActivity activity;

    /**
     * 构造修改店铺分类响应回调
     * @param $activity 外部活动
     */
    ModifyStoreClassificationCallback(SKAddClassificationActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            if(json.getString("status").equals("1")) {
                // Code 4 separates this outcome from the 2 and 3 set by the other callbacks on the
                // same activity. No success toast is shown, and parse errors are toasted.
                activity.setResult(4);
                activity.finish();
            } else {
                UiHelper.makeToast(activity, "修改店铺分类失败。").show();
            }
        } catch (JSONException e) {
            UiHelper.makeToast(activity, "数据解析异常。").show();
        }
    }
}
