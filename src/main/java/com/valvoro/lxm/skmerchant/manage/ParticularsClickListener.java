/*
 * Forwards every click, on whatever view it is set, to the conversation activity's submit method.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

class ParticularsClickListener implements View.OnClickListener {

    final SKLeaveAMessageParticularsActivity activity;

    ParticularsClickListener(SKLeaveAMessageParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
