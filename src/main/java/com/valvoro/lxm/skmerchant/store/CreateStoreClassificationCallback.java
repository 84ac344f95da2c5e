/*
 * Handles the create-store-category response: status "1" closes SKAddClassificationActivity with
 * result code 2, and anything else toasts failure.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建店铺分类响应回调
 */
class CreateStoreClassificationCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAddClassificationActivity activity;

    /**
     * 构造新建店铺分类响应回调
     * @param $activity 外部活动
     */
    CreateStoreClassificationCallback(SKAddClassificationActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            if(json.getString("status").equals("1")) {
                // No success toast is shown; the caller learns of success from code 2, which
                // differs from the 3 and 4 set by the modify callbacks.
                activity.setResult(2);
                activity.finish();
            } else {
                UiHelper.makeToast(activity, "新建店铺分类失败。").show();
            }
        } catch (JSONException e) {
            // Parse errors, including a missing status, are shown as a toast rather than logged.
            UiHelper.makeToast(activity, "数据解析异常。").show();
        }
    }
}
