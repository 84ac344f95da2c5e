/*
 * List adapter for the group-buying screen. Its only per-row work is hiding the isUse section;
 * position and item are not read, so the rest of each row comes from the layout or from
 * BaseListAdapter.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;
import android.view.View;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.List;

class GroupBuyingAdapter extends BaseListAdapter {

    final SKGroupBuyingActivity activity;

    GroupBuyingAdapter(SKGroupBuyingActivity activity, Context context, int rId, List<Object> items) {
        super(context, rId, items);

        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object param) {

        holder.itemView.findViewById(R.id.isUse).setVisibility(View.GONE);
    }
}
