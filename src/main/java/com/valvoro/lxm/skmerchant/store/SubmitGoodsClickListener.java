package com.valvoro.lxm.skmerchant.store;

import android.view.View;

/**
 * Forwards a click on the goods submit button to SKAddCommodityActivity.submit, which does all the
 * work.
 */
class SubmitGoodsClickListener implements View.OnClickListener {

    /** 外部活动*/
    final SKAddCommodityActivity activity;

    /**
     * 构造点击监听器
     * @param $activity 外部活动
     */
    SubmitGoodsClickListener(SKAddCommodityActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
