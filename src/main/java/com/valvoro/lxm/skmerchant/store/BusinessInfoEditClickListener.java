/*
 * Forwards a click on the business info edit control to the activity's saveBusinessInfo, which
 * does the saving; this listener keeps no state of its own.
 */
package com.valvoro.lxm.skmerchant.store;

import android.view.View;

    class BusinessInfoEditClickListener implements View.OnClickListener
    {
        final SKStoreBusinessInfoActivity activity;

        BusinessInfoEditClickListener(SKStoreBusinessInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.saveBusinessInfo();
        }
    }
