/*
 * Confirmation dialog opened by a long press on a list row; confirming deletes that row's message
 * by its id through the list activity.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Context;

import com.valvoro.lxm.util.own.HintDialog;

import org.json.JSONException;

class DeleteMessageDialog extends HintDialog {
    final MessageLongClickListener owner;

    DeleteMessageDialog(MessageLongClickListener owner, Context context, String hintString) {
        super(context, hintString);
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        try {
            // If the message has no "id", the exception is swallowed and nothing is deleted.
            owner.adapter.activity.deleteMessage(owner.message.getString("id"));
        } catch (JSONException ex) {
        }
    }
}
