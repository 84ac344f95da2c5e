/*
 * Handles the modify-goods-category response: status "1" closes SKAddClassificationActivity with
 * result code 3, and anything else toasts failure.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑商品分类响应回调
 */
class ModifyClassificationCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAddClassificationActivity activity;

    /**
     * 构造编辑商品分类响应回调
     * @param $activity 外部活动
     */
    ModifyClassificationCallback(SKAddClassificationActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            if(json.getString("status").equals("1")) {
                // Code 3 lets the caller tell this outcome apart from the 2 and 4 set by the other
                // callbacks on the same activity. No success toast is shown, and parse errors are
                // toasted.
                activity.setResult(3);
                activity.finish();
            } else {
                UiHelper.makeToast(activity, "修改商品分类失败。").show();
            }
        } catch (JSONException e) {
            UiHelper.makeToast(activity, "数据解析异常。").show();
        }
    }
}
