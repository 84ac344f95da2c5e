/*
 * Stores the goods_type array from the response in SKAddCommodityActivity.categories and then
 * shows the type picker.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品类型响应回调
 */
class GoodsTypeCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAddCommodityActivity activity;

    /**
     * 构造获取商品类型响应回调
     * @param $activity 外部活动
     */
    GoodsTypeCallback(SKAddCommodityActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        System.out.println("GoodsType获取成功：" + json.toString());
        try {
            JSONObject data = json.getJSONObject("data");
            // categories is assigned before showTypePicker because GoodsTypePicker indexes into it
            // when an item is chosen. A parse error skips both steps and is only logged.
            activity.categories = data.getJSONArray("goods_type");
            activity.showTypePicker();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
