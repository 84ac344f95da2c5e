/*
 * Confirmation dialog for deleting a goods item; the request is sent only when the user confirms,
 * and its response goes to a DeleteGoodsCallback that holds this task.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Context;

import com.valvoro.lxm.util.own.HintDialog;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

class DeleteGoodsTask extends HintDialog {

    /** 外部活动*/
    final SKAddCommodityActivity activity;

    /**
     * 构造删除商品任务
     * @param $activity 外部活动
     * @param context 上下文
     * @param promptString 提示内容
     */
    DeleteGoodsTask(SKAddCommodityActivity $activity, Context context, String promptString) {
        super(context, promptString);
        activity = $activity;
    }

    @Override
    public void onConfirm() {
        // shopId and goodsId are read from the activity at confirm time, so they must be set
        // before the user confirms.
        RequestHelper.requestWithLoading(activity, MerchantApi.destroyGoods(activity.shopId, activity.goodsId), new DeleteGoodsCallback(this));
    }
}
