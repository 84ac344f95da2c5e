/*
 * Confirmation dialog for the message details screen: confirming calls the details activity's
 * no-argument deleteMessage, reached through the click listener that opened the dialog.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Context;

import com.valvoro.lxm.util.own.HintDialog;

class ConfirmDeleteDialog extends HintDialog {
    final DeleteMessageClickListener owner;

    ConfirmDeleteDialog(DeleteMessageClickListener owner, Context context, String hintText) {
        super(context, hintText);
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.deleteMessage();
    }
}
