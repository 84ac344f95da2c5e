/*
 * Binds refund rows. Each row's isUse block gets its tv6 label set to a refund-reason caption and
 * tv7 set to a fixed reason. Neither position nor item is read, so every row gets the same text.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.List;

class GroupBuyingRefundAdapter extends BaseListAdapter {

    final SKGroupBuyingActivity activity;

    GroupBuyingRefundAdapter(SKGroupBuyingActivity activity, Context context, int rId, List<Object> items) {
        super(context, rId, items);

        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object param) {
        // isUse must be a RelativeLayout holding tv6 and tv7, or the cast or setText fails.
        RelativeLayout use = (RelativeLayout) holder.itemView.findViewById(R.id.isUse);
        TextView key = (TextView) use.findViewById(R.id.tv6);
        TextView val = (TextView) use.findViewById(R.id.tv7);
        key.setText("退款原因");
        val.setText("顾客主动取消");
    }
}
