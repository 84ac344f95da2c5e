/*
 * Click handler that opens the classification editor with type 0 and waits for its result; the
 * extras and request code it uses depend on the activity's type field.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Intent;
import android.view.View;

    class EmptyListAddClassificationClickListener implements View.OnClickListener
    {
        /**
         * Both type and shopId are read on each click, so changes made to them after construction
         * take effect.
         */
        final SKStoreClassificationActivity activity;
        EmptyListAddClassificationClickListener(SKStoreClassificationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Same launch as TitleAddClassificationClickListener: type 0 sends shop_id with code 1;
            // otherwise it sends type2=1 with code 2.
            if (activity.type == 0)
                activity.startActivityForResult(new Intent(activity, SKAddClassificationActivity.class).putExtra("type", 0).putExtra("shop_id" ,activity.shopId), 1);
            else
                activity.startActivityForResult(new Intent(activity, SKAddClassificationActivity.class).putExtra("type", 0).putExtra("type2", 1), 2);
        }
    }
