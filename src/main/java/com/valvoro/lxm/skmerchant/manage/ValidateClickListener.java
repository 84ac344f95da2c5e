package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * 确认有效按钮点击事件
 */
class ValidateClickListener implements View.OnClickListener {
    final SKInStoreOrderActivity activity;
    final String argOne;
    final String argTwo;

    ValidateClickListener(SKInStoreOrderActivity activity, String argOne, String argTwo) {
        this.activity = activity;
        this.argOne = argOne;
        this.argTwo = argTwo;
    }

    /**
     * Sends confirmOrder with the two stored arguments and, unlike the fail and invalid actions,
     * no third argument.
     */
    @Override
    public void onClick(View view) {
        RequestHelper.requestWithLoading(this.activity,
                MerchantApi.confirmOrder(this.argOne, this.argTwo),
                new ValidateCallback(this)
        );
    }
}
