/*
 * Click handler on the details screen that asks for confirmation in a ConfirmDeleteDialog before
 * the shown message is deleted.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.view.View;

class DeleteMessageClickListener implements View.OnClickListener {
    final SKMessageForDetailsActivity activity;

    DeleteMessageClickListener(SKMessageForDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ConfirmDeleteDialog(this, activity, "要删除该条消息吗？").show();
    }
}
