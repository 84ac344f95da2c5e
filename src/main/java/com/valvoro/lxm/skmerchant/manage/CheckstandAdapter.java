/*
 * Binds one checkstand payment record into a row of text views t1 to t6. The record is a
 * JSONObject picked by position from the backing list held by BaseListAdapter. The owning
 * SKCheckstandActivity is stored but not read while binding.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CheckstandAdapter extends BaseListAdapter {

    /**
     * Set once in the constructor; bindItem never reads it.
     */
    final SKCheckstandActivity activity;
    CheckstandAdapter(SKCheckstandActivity owner, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        activity = owner;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object list) {
        // list is the whole backing list, not one item; position picks the record, so a position
        // past its size throws IndexOutOfBoundsException.
        ArrayList<Object> data = (ArrayList<Object>)list;

        // Every element must be a JSONObject, or this cast throws ClassCastException.
        JSONObject obj = (JSONObject)data.get(position);

        // A missing pay_type throws and the row is left as it was; any other missing key shows as
        // empty text, so a recycled row keeps nothing of an earlier record there.
        try {
            String type = obj.getString("pay_type");
            // Codes "1" to "5" each set a label in t1. Any other code sets nothing, so t1 keeps
            // what a recycled row showed: for example, type "7" leaves the previous record's label
            // in place.
            if (type.equals("1")){
                ((TextView)holder.itemView.findViewById(R.id.t1)).setText("货到付款");
            }else if (type.equals("2")){
                ((TextView)holder.itemView.findViewById(R.id.t1)).setText("货到付款");
            }else if (type.equals("3")){
                ((TextView)holder.itemView.findViewById(R.id.t1)).setText("微信支付");
            }else if (type.equals("4")){
                ((TextView)holder.itemView.findViewById(R.id.t1)).setText("支付宝支付");
            }else if (type.equals("5")){
                ((TextView)holder.itemView.findViewById(R.id.t1)).setText("现金支付");
            }

            ((TextView)holder.itemView.findViewById(R.id.t2)).setText(obj.optString("payfor"));
            ((TextView)holder.itemView.findViewById(R.id.t3)).setText(obj.optString("complete_time"));
            ((TextView)holder.itemView.findViewById(R.id.t4)).setText(obj.optString("cashier_name"));
            ((TextView)holder.itemView.findViewById(R.id.t5)).setText(obj.optString("customer_id"));
            ((TextView)holder.itemView.findViewById(R.id.t6)).setText(obj.optString("customer_remark"));
        }catch (JSONException e){

        }

    }

}
