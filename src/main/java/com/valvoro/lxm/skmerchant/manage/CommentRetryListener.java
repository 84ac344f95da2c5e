/*
 * When the empty placeholder's refresh button is tapped, reloads the comment list from page 1 with
 * no overlay or animator.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;

class CommentRetryListener implements View.OnClickListener {

    final CommentListCallback owner;

    CommentRetryListener(CommentListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadMessages(1, null, null, true);
    }
}
