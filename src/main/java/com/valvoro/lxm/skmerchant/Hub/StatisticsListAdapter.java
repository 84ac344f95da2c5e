/*
 * Binds the rows of the statistics result list. Each item is a JSONObject taken from a callback's
 * lists array, and the activity's type decides which two keys fill the row's tv1 and tv2. The keys
 * match the column headers that SKStatistics2Activity sets for the same type.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Context;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class StatisticsListAdapter extends BaseListAdapter {


    final SKStatistics2Activity activity;


    StatisticsListAdapter(SKStatistics2Activity activity, Context context, int layoutId, List<Object> object) {
        super(context, layoutId, object);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindItem(ItemViewHolder h, int pos, Object list) {

        // The list argument is the items list given to the constructor. Every entry must be a
        // JSONObject for this cast to hold.
        JSONObject obj = (JSONObject)((List<Object>)list).get(pos);
        TextView tv1 = (TextView)h.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView)h.itemView.findViewById(R.id.tv2);
        try {
            // Types 0 to 2 show a time in the first column with a count, amount or customer figure
            // beside it. Type 3 shows a goods name and quantity instead.
            if (activity.type == 0) {
                tv1.setText(obj.getString("time"));
                tv2.setText(obj.getString("count"));

            }
            else if (activity.type == 1) {
                tv1.setText(obj.getString("time"));
                tv2.setText(obj.getString("amount"));
            } else if (activity.type == 2) {
                tv1.setText(obj.getString("time"));
                tv2.setText(obj.getString("customer"));
            }
            else if (activity.type == 3) {
                tv1.setText(obj.getString("goods_name"));
                tv2.setText(obj.getString("goods_num"));
            }
        } catch (JSONException e) {

        }

    }
}
