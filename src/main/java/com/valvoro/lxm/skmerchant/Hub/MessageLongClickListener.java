package com.valvoro.lxm.skmerchant.Hub;

import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;

class MessageLongClickListener implements View.OnLongClickListener {
    final MessageListAdapter adapter;

    final JSONObject message;

    MessageLongClickListener(MessageListAdapter adapter, JSONObject joItem) {
        this.adapter = adapter;
        this.message = joItem;
    }

    @Override
    public boolean onLongClick(View v) {
        // 删除消息
        Dialog deleteDialog = new DeleteMessageDialog(this, adapter.activity, "要删除该条消息吗？");
        // Touching outside the dialog does not close it; the user must choose a button.
        deleteDialog.setCanceledOnTouchOutside(false); // 屏幕外点击无效
        deleteDialog.show();
        // Consumes the long press, so lifting the finger does not also open the message.
        return true;
    }
}
