/*
 * Handles the create-goods response: a status of "1" toasts success and closes
 * SKAddCommodityActivity, and anything else toasts failure and keeps the form open.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class CreateGoodsCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAddCommodityActivity activity;

    /**
     * 构造新增商品响应回调
     * @param $activity 外部活动
     */
    CreateGoodsCallback(SKAddCommodityActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        System.out.println("createGoods:" + json);
        try {
            // A response without a status field throws JSONException, which is only logged, so
            // neither toast appears and the activity stays open.
            if(json.getString("status").equals("1")) {
                UiHelper.makeToast(activity, "添加成功。").show();
                //返回
                activity.finish();
            } else {
                UiHelper.makeToast(activity, "添加失败。").show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
