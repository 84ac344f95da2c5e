/*
 * Binds each row of a list of order JSONObjects by handing the row to SKInStoreOrderActivity,
 * first for the item body in mode 1 and then for the header in mode 4.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;

import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class FailedOrderAdapter extends BaseListAdapter {

    final SKInStoreOrderActivity activity;

    FailedOrderAdapter(SKInStoreOrderActivity activity, Context context, int rId, List items) {
        super(context, rId, items);

        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object param) {

        // param must be a JSONObject list. The header is bound with 4, and SuccessOrderAdapter
        // passes 3 instead.
        ArrayList<JSONObject> list = (ArrayList<JSONObject>) param;
        // position indexes the whole list passed as param, so it must fall inside that list's
        // bounds.
        activity.bindOrderItem(holder, position, list.get(position), 1);
        activity.bindOrderHeader(holder.itemView, list.get(position), 4);
    }
}
