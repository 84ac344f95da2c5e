package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * Fail button handler. Sends workFailOrder with the two stored arguments and an empty third one,
 * and FailCallback handles the reply.
 */
class FailClickListener implements View.OnClickListener {
    final SKInStoreOrderActivity activity;
    final String argOne;
    final String argTwo;

    FailClickListener(SKInStoreOrderActivity activity, String argOne, String argTwo) {
        this.activity = activity;
        this.argOne = argOne;
        this.argTwo = argTwo;
    }

    @Override
    public void onClick(View view) {
        RequestHelper.requestWithLoading(this.activity,
                MerchantApi.workFailOrder(this.argOne, this.argTwo, ""),
                new FailCallback(this)
        );
    }
}
