/*
 * Retry handler for the empty-list view that reloads the message list from page 1.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NotifierLoadCallback owner;

    RetryClickListener(NotifierLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadMessages(1, null, null, true);
    }
}
