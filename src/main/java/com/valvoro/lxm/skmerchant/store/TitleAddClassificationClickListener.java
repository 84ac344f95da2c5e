/*
 * Opens SKAddClassificationActivity in add mode (type 0). Type 0 screens pass shop_id with request
 * code 1, and other types pass type2 1 and code 2 without shop_id, so each result can be told
 * apart.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Intent;
import android.view.View;

    class TitleAddClassificationClickListener implements View.OnClickListener
    {
        final SKStoreClassificationActivity activity;
        TitleAddClassificationClickListener(SKStoreClassificationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            if (activity.type == 0)
                activity.startActivityForResult(new Intent(activity, SKAddClassificationActivity.class).putExtra("type", 0).putExtra("shop_id" ,activity.shopId), 1);
            else
                activity.startActivityForResult(new Intent(activity, SKAddClassificationActivity.class).putExtra("type", 0).putExtra("type2", 1), 2);
        }
    }
