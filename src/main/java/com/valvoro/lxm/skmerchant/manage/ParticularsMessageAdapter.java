/*
 * Binds one conversation entry per row. The param is read as the entry list itself, and the entry
 * at position supplies "m_time" and "message". Its "user_id" picks one of two bubble layouts:
 * customer rows show l2 with the record's "wx_name", and other rows show l1 with "shop_name".
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ParticularsMessageAdapter extends BaseListAdapter {


    final SKLeaveAMessageParticularsActivity activity;

    ParticularsMessageAdapter(SKLeaveAMessageParticularsActivity activity, Context context, int rId, List items) {
        super(context, rId, items);

        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object param) {
        // This unchecked cast needs param to be an ArrayList holding only JSONObject entries.
        ArrayList<JSONObject> list = (ArrayList<JSONObject>) param;
        JSONObject obj = list.get(position);
        try {
            ((TextView) holder.itemView.findViewById(R.id.t1)).setText(obj.getString("m_time"));

            // user_id "0" is the customer's message, anything else is the shop's reply
            if (obj.getString("user_id").equals("0")) {
                // On each bind one of l1 and l2 is hidden and the other shown, because recycled
                // rows keep the previous entry's visibility.
                holder.itemView.findViewById(R.id.l1).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.l2).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.t2)).setText(activity.data.getString("wx_name"));
                ((TextView) holder.itemView.findViewById(R.id.t3)).setText(obj.getString("message"));
            } else {

                holder.itemView.findViewById(R.id.l2).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.l1).setVisibility(View.VISIBLE);

                ((TextView) holder.itemView.findViewById(R.id.t4)).setText(activity.data.getString("shop_name"));
                ((TextView) holder.itemView.findViewById(R.id.t5)).setText(obj.getString("message"));
            }

        } catch (JSONException e) {
            // A missing key stops binding at that field, so the row can keep text from a recycled
            // entry.
            e.printStackTrace();
        }

    }
}
