package com.valvoro.lxm.skmerchant.store;

import android.view.View;

/**
 * Forwards a click on the store submit button to SKAddStoreActivity.submitStore, which does all
 * the work.
 */
class StoreSubmitClickListener implements View.OnClickListener {

    /** 外部活动*/
    final SKAddStoreActivity activity;

    /**
     * 构造点击监听器
     * @param $activity 外部活动
     */
    StoreSubmitClickListener(SKAddStoreActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitStore();
    }
}
