/*
 * Binds message or comment rows for SKLeaveAMessageActivity, choosing fields by the activity's
 * messageType. Type 0 shows a message with an unread marker; any other value shows a customer
 * comment with an unanswered marker and a star rating. Each bind gives the row a click listener
 * carrying its record and position, which opens the detail screen.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LeaveMessageAdapter extends BaseListAdapter {

    final SKLeaveAMessageActivity activity;
    LeaveMessageAdapter(SKLeaveAMessageActivity owner, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        activity = owner;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object list) {
        // list is the whole backing list; position picks the record.
        ArrayList<Object> data = (ArrayList<Object>)list;

        JSONObject obj = (JSONObject)data.get(position);
        // A new listener on every bind keeps a recycled view tied to the current record and
        // position rather than an earlier one.
        holder.itemView.setOnClickListener(new LeaveMessageItemClickListener(this,obj,position));
        try {
            // getString throws on any missing key; the catch then leaves the remaining fields of
            // the row unset, still holding values from a recycled row.
            if (activity.messageType==0){
                // The unread marker shows only for unread rows, so a recycled row loses it.
                if (obj.getString("is_read").equals("0")){
                    holder.itemView.findViewById(R.id.img).setVisibility(View.VISIBLE);
                }else {
                    holder.itemView.findViewById(R.id.img).setVisibility(View.GONE);
                }
                ((TextView)holder.itemView.findViewById(R.id.t1)).setText(obj.getString("shop_name"));
                ((TextView)holder.itemView.findViewById(R.id.t2)).setText(obj.getString("message"));
                ((TextView)holder.itemView.findViewById(R.id.t3)).setText(obj.getString("wx_name"));
                ((TextView)holder.itemView.findViewById(R.id.t4)).setText(obj.getString("m_time"));
            }else{
                // img marks comments whose is_answer is "0".
                if (obj.getString("is_answer").equals("0")){
                    holder.itemView.findViewById(R.id.img).setVisibility(View.VISIBLE);
                }else {
                    holder.itemView.findViewById(R.id.img).setVisibility(View.GONE);
                }
                ((TextView)holder.itemView.findViewById(R.id.t1)).setText(obj.getString("shop_name"));
                ((TextView)holder.itemView.findViewById(R.id.t2)).setText(obj.getString("comments"));
                ((TextView)holder.itemView.findViewById(R.id.t3)).setText(obj.getString("customer_name"));
                ((TextView)holder.itemView.findViewById(R.id.t4)).setText(obj.getString("comment_time"));

                // l1 is touched only in this branch; message rows leave it as the layout or a
                // recycled row left it.
                holder.itemView.findViewById(R.id.l1).setVisibility(View.VISIBLE);
                String rate = obj.getString("comment_rate");

                LinearLayout nllay = (LinearLayout)holder.itemView.findViewById(R.id.l1);

                // All five stars show first, so a recycled row starts full. Values outside "1"–"5"
                // hide nothing.
                for (int i = 0; i < 5; i++){
                    nllay.getChildAt(i).setVisibility(View.VISIBLE);
                }
                // Stars are hidden from the left, so rating n hides the first 5−n children. For
                // example, "2" hides children 0 to 2 and leaves children 3 and 4, two stars.
                if (rate.equals("1")){
                    nllay.getChildAt(0).setVisibility(View.GONE);
                    nllay.getChildAt(1).setVisibility(View.GONE);
                    nllay.getChildAt(2).setVisibility(View.GONE);
                    nllay.getChildAt(3).setVisibility(View.GONE);
                }else if (rate.equals("2")){
                    nllay.getChildAt(0).setVisibility(View.GONE);
                    nllay.getChildAt(1).setVisibility(View.GONE);
                    nllay.getChildAt(2).setVisibility(View.GONE);
                }else if (rate.equals("3")){
                    nllay.getChildAt(0).setVisibility(View.GONE);
                    nllay.getChildAt(1).setVisibility(View.GONE);
                }else if (rate.equals("4")){
                    nllay.getChildAt(0).setVisibility(View.GONE);
                }else if (rate.equals("5")){

                }
            }
        }catch (JSONException e){
            // The error is only logged; the row keeps whatever was set before the missing key.
            e.printStackTrace();
        }
    }
}
