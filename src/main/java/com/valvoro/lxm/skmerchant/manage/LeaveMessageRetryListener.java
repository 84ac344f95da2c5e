package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

/**
 * Reloads page 1 with no overlay or animator. Because page is 1, the old list is cleared before
 * the new entries go in.
 */
class LeaveMessageRetryListener implements View.OnClickListener {

    final LeaveMessageListCallback owner;

    LeaveMessageRetryListener(LeaveMessageListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadMessages(1, null, null, true);
    }
}
