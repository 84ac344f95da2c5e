/*
 * Passes the goods detail response to SKAddCommodityActivity.fillForm.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情响应回调
 */
class GoodsInfoCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAddCommodityActivity activity;

    /**
     * 构造商品详情响应回调
     * @param $activity 外部活动
     */
    GoodsInfoCallback(SKAddCommodityActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        System.out.println("getGoodsInfo:" + json);
        // data starts as the whole response. If the "data" object is missing, the exception is
        // logged and fillForm receives the full response instead, so fillForm runs in every case.
        JSONObject data = json;
        try {
            data = json.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.fillForm(data);
    }
}
