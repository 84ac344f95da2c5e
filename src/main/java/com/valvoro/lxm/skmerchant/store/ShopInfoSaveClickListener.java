package com.valvoro.lxm.skmerchant.store;

import android.view.View;

/**
 * Save button of the store display screen; delegates to saveShowSettings().
 */
class ShopInfoSaveClickListener implements View.OnClickListener
{
    final SKStoreShowActivity activity;

    ShopInfoSaveClickListener(SKStoreShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveShowSettings();
    }
}
