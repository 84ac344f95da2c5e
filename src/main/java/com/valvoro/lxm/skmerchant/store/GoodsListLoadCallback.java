/*
 * Hands the goods_list array from a goods-list response to SKAllClassificationActivity.showGoods.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsListLoadCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAllClassificationActivity activity;

    /**
     * 构造商品列表请求响应回调
     */
    GoodsListLoadCallback(SKAllClassificationActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // There is no status check. A missing data object or goods_list array throws
            // JSONException, which is only logged, and showGoods is not called.
            JSONObject data = json.getJSONObject("data");
            JSONArray goodsList = data.getJSONArray("goods_list");
            activity.showGoods(goodsList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
