/*
 * Forwards a tap to SKStoreWaiSongFeiActivity.saveShippingSettings, which does all the saving
 * work.
 */
package com.valvoro.lxm.skmerchant.store;

import android.view.View;

class DeliveryFeeSaveClickListener implements View.OnClickListener
{
    final SKStoreWaiSongFeiActivity activity;

    DeliveryFeeSaveClickListener(SKStoreWaiSongFeiActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveShippingSettings();
    }
}
