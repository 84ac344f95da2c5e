/*
 * Handles the update-goods response: status "1" toasts success and closes SKAddCommodityActivity,
 * and anything else toasts failure and keeps the form open.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改商品响应回调
 */
class UpdateGoodsCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAddCommodityActivity activity;

    /**
     * 构造修改商品响应回调
     * @param $activity 外部活动
     */
    UpdateGoodsCallback(SKAddCommodityActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        System.out.println("updateGoods:" + json);
        try {
            // A missing status throws JSONException, which is only logged, leaving the screen open
            // without a toast.
            if(json.getString("status").equals("1")) {
                UiHelper.makeToast(activity, "修改成功。").show();
                //返回
                activity.finish();
            } else {
                UiHelper.makeToast(activity, "修改失败。").show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
