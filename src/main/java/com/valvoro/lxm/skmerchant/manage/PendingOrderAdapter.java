package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;

import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class PendingOrderAdapter extends BaseListAdapter{

    final SKInStoreOrderActivity activity;
    PendingOrderAdapter(SKInStoreOrderActivity owner, Context context, int listItemLayoutRes, List list) {
        super(context, listItemLayoutRes, list);
        activity = owner;
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder, int position, Object obj) {
        // The third argument is the whole backing list, and the row is picked by position. Rows
        // bind with item mode 2 and header mode 1; HandledOrderAdapter uses 3 and 2.
        ArrayList<Object> data = (ArrayList<Object>)obj;
            activity.bindOrderItem(viewHolder,position,(JSONObject)data.get(position),2);
            activity.bindOrderHeader(viewHolder.itemView,(JSONObject)data.get(position),1);
    }

}
