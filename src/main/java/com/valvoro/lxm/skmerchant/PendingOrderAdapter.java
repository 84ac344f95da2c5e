/*
 * Binds rows of the type 2 order list. The base adapter passes in the whole backing list along
 * with a position. Each row is bound first by bindCardItem with type 2 and then by bindOrderItem.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.valvoro.lxm.util.own.BaseListAdapter;

/**
 * 类型2订单列表的Adapter
 */
class PendingOrderAdapter extends BaseListAdapter {


    final OrderFragment fragment;

    PendingOrderAdapter(OrderFragment fragment, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder, int position, Object o) {
        // The list must hold JSONObject rows; any other element type fails when list.get(position)
        // is passed on.
        ArrayList<JSONObject> list = ((ArrayList<JSONObject>) o);
        fragment.bindCardItem(viewHolder, position, list.get(position), 2);
        fragment.bindOrderItem(viewHolder.itemView, list.get(position));
    }

}
