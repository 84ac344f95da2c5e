/*
 * Forwards a tap to SKStorePayWayActivity.savePayWaySettings, which does the payment-method save.
 */
package com.valvoro.lxm.skmerchant.store;

import android.view.View;

class PayWayClickListener implements View.OnClickListener
{
    final SKStorePayWayActivity activity;

    PayWayClickListener(SKStorePayWayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.savePayWaySettings();
    }
}
