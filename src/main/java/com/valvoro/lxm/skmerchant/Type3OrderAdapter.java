package com.valvoro.lxm.skmerchant;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.valvoro.lxm.util.own.BaseListAdapter;

/**
 * 与{@link Type2OrderAdapter}类似，用于类型3的订单列表
 */
class Type3OrderAdapter extends BaseListAdapter {


    final OrderFragment fragment;

    Type3OrderAdapter(OrderFragment fragment, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder, int position, Object o) {
        // The object passed in is the whole backing list, not the row, and position picks the row.
        // Type 3 is passed on to bindCardItem, as in Type2OrderAdapter.
        ArrayList<JSONObject> list = ((ArrayList<JSONObject>) o);
        fragment.bindCardItem(viewHolder, position, list.get(position), 3);
        fragment.bindOrderItem(viewHolder.itemView, list.get(position));
    }
}
