/*
 * Forwards a tap to SKStoreShowActivity.saveShowSettings, which does the display-settings save.
 */
package com.valvoro.lxm.skmerchant.store;

import android.view.View;

class ShowSettingsSaveClickListener implements View.OnClickListener
{
    final SKStoreShowActivity activity;

    ShowSettingsSaveClickListener(SKStoreShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveShowSettings();
    }
}
