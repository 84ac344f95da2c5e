/*
 * Binds rows of the failed tab's list by delegating to OrderFragment: first bindCardItem with load
 * type 1, which adds no action buttons, then bindOrderItem for the order fields.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Context;

import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class FailedOrderAdapter extends BaseListAdapter {
    final OrderFragment fragment;

    FailedOrderAdapter(OrderFragment fragment, Context context, int layoutId, List<Object> items) {
        super(context, layoutId, items);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(BaseListAdapter.ItemViewHolder itemViewHolder, int position, Object data) {
        // data is the whole backing list rather than one item, and the row's JSONObject is picked
        // from it by position.
        ArrayList arr = (ArrayList) data;
        this.fragment.bindCardItem(
                itemViewHolder, position, (JSONObject) arr.get(position), 1);
        this.fragment.bindOrderItem(itemViewHolder.itemView, (JSONObject) arr.get(position));
    }
}
