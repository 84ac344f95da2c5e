/*
 * On confirmation, joins the id of every loaded message into one comma-separated string and passes
 * it to the list activity's deleteMessage in a single call.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Context;

import com.valvoro.lxm.util.own.HintDialog;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAllConfirmDialog extends HintDialog {
    final DeleteAllClickListener owner;

    DeleteAllConfirmDialog(DeleteAllClickListener owner, Context context, String hintText) {
        super(context, hintText);
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // 删除全部消息
        int msgLength = owner.activity.messageList.size();
        if (msgLength >= 1) {
            String idStr = "";
            // A message whose "id" cannot be read is skipped; for ids 5 and 9 the loop builds
            // "5,9," and the trim below leaves "5,9".
            for (int i = 0; i < msgLength; i++) {
                JSONObject joItem = (JSONObject) owner.activity.messageList.get(i);
                try {
                    idStr += (joItem.getString("id") + ",");
                } catch (JSONException ex) {
                }
            }
            idStr = idStr.substring(0, idStr.length() - 1); // 去除尾部逗号
            owner.activity.deleteMessage(idStr);
        }
    }
}
