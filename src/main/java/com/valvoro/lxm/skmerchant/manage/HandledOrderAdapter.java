/*
 * Binds each row of a list of order JSONObjects through SKInStoreOrderActivity, filling the item
 * body first and the header second.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;

import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class HandledOrderAdapter extends BaseListAdapter {

    final SKInStoreOrderActivity activity;
    HandledOrderAdapter(SKInStoreOrderActivity owner, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        activity = owner;
    }


    @Override
    public void bindItem(ItemViewHolder holder, int position, Object obj) {
        // Binds with item mode 3 and header mode 2, unlike PendingOrderAdapter's 2 and 1.
        ArrayList<Object> data = (ArrayList<Object>)obj;
        // Each row is cast to JSONObject when it is bound, so any other element type in the list
        // throws ClassCastException here.
        activity.bindOrderItem(holder,position,(JSONObject)data.get(position),3);
        activity.bindOrderHeader(holder.itemView,(JSONObject)data.get(position),2);
    }

}
