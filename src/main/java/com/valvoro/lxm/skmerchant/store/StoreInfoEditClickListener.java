/*
 * Forwards a click on the store info edit control to the activity's saveShopInfo; it keeps no
 * state of its own.
 */
package com.valvoro.lxm.skmerchant.store;

import android.view.View;

    class StoreInfoEditClickListener implements View.OnClickListener
    {
        final SKStoreBaseInfoActivity activity;

        StoreInfoEditClickListener(SKStoreBaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.saveShopInfo();
        }
    }
