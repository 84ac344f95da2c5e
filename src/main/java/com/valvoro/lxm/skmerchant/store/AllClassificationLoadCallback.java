/*
 * Handles the all-categories response by listing the categories on the activity and then loading
 * goods for the first one.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部商品分类请求响应回调
 */
class AllClassificationLoadCallback implements RequestHelper.SuccessCallback {

    /** 外部活动*/
    final SKAllClassificationActivity activity;

    /**
     * 构造全部商品分类请求响应回调
     * @param $activity 外部活动
     */
    AllClassificationLoadCallback(SKAllClassificationActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            JSONArray goodsType = data.getJSONArray("goods_type");
            activity.showCategories(goodsType);
            // The first category becomes selectedCategory before loadGoods runs. An empty
            // goods_type array makes getJSONObject(0) throw, so the categories are shown but no
            // goods request is sent, and the exception is only logged.
            JSONObject firstType = goodsType.getJSONObject(0);
            activity.selectedCategory = firstType.getString("goods_type_id");
            activity.loadGoods(activity.selectedCategory);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
