/*
 * Binds each message JSON object to a list row: unread marker, title, body and time, plus click
 * and long-press handlers that carry that message.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MessageListAdapter extends BaseListAdapter {
    // 消息列表适配器

    final SKNotifierProPlusActivity activity;

    MessageListAdapter(SKNotifierProPlusActivity activity, Context context, int layoutId, List objectsList) {
        super(context, layoutId, objectsList);
        this.activity = activity;
    }

    @Override
    public void bindItem(BaseListAdapter.ItemViewHolder holder, int index, Object item) {
        // The item passed in is the whole backing list, not one element; index selects the message
        // from it.
        List list = (ArrayList) item;
        JSONObject joItem = (JSONObject) list.get(index);

        // Handlers are built anew on each bind so a reused row view points at the message it now
        // shows.
        holder.itemView.setOnClickListener(new MessageItemClickListener(this, index, joItem));

        // 重写长按事件
        holder.itemView.setOnLongClickListener(new MessageLongClickListener(this, joItem));

        // 赋值
        try {
            // Both branches set visibility because a reused row keeps the marker state of its
            // previous message; a missing key ends binding at that field and leaves the later
            // views as they were.
            if (joItem.getString("is_read").equals("0")) {
                // 未读消息
                holder.itemView.findViewById(R.id.img).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.img).setVisibility(View.GONE);
            }
            ((TextView) holder.itemView.findViewById(R.id.t1)).setText(joItem.getString("title"));
            ((TextView) holder.itemView.findViewById(R.id.t2)).setText(joItem.getString("message"));
            ((TextView) holder.itemView.findViewById(R.id.t3)).setText(joItem.getString("m_time"));
        } catch (JSONException e) {
        }
    }
}
