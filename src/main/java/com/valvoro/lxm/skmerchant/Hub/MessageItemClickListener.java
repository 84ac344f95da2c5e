/*
 * Click handler for one message row that opens the details screen for that message.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

class MessageItemClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;

    final int position;
    final JSONObject message;

    MessageItemClickListener(MessageListAdapter adapter, int index, JSONObject joItem) {
        this.adapter = adapter;

        position = index;
        message = joItem;
    }

    @Override
    public void onClick(View v) {
        // 查看详情
        adapter.activity.openedPosition = position;
        // The row position is both saved in openedPosition and sent as the request code, and the
        // message travels as its JSON text under the "data" extra.
        adapter.activity.startActivityForResult(new Intent(adapter.activity, SKMessageForDetailsActivity.class)
                .putExtra("data", message.toString()), adapter.activity.openedPosition);
    }
}
