/*
 * Binds group-buying detail rows on top of BaseListAdapter. For each row it looks up the isUse
 * block and its tv6 and tv7 text views but sets no text on them.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.List;

class GroupBuyingDetailAdapter extends BaseListAdapter {

    final SKGroupBuyingActivity activity;

    GroupBuyingDetailAdapter(SKGroupBuyingActivity activity, Context context, int rId, List<Object> items) {
        super(context, rId, items);

        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object param) {
        // isUse must be a RelativeLayout in the row layout, or this cast throws.
        RelativeLayout use = (RelativeLayout) holder.itemView.findViewById(R.id.isUse);
        TextView key = (TextView) use.findViewById(R.id.tv6);
        TextView val = (TextView) use.findViewById(R.id.tv7);
    }
}
