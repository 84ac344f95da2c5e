/*
 * Click handler on the message list that opens the delete-all confirmation.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.view.View;

class DeleteAllClickListener implements View.OnClickListener {
    final SKNotifierProPlusActivity activity;

    DeleteAllClickListener(SKNotifierProPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty message list the click does nothing, so the confirmation dialog never
        // starts with zero messages.
        if (activity.messageList.size() != 0) {
            new DeleteAllConfirmDialog(this, activity, "要删除全部消息吗？").show();
        }
    }
}
