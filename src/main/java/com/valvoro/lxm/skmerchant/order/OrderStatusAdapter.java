/*
 * Binds each order row in a list. The activity fills the shared row fields first. The adapter then
 * labels tv4 with a status text chosen from the order's "order_status". Finally it asks the
 * activity to bind the expandable part, with a last argument that depends on that status.
 */
package com.valvoro.lxm.skmerchant.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusAdapter extends BaseListAdapter {

    final SKOrderSearchResultActivity activity;

    OrderStatusAdapter(SKOrderSearchResultActivity activity, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object data) {

        ArrayList dataList = (ArrayList) data;
        // The data argument is the whole list, cast to ArrayList, and the row's order is picked
        // from it by position.
        JSONObject order = (JSONObject) dataList.get(position);
        activity.bindOrderItem(holder.itemView, order);

        TextView tv4 = (TextView) holder.itemView.findViewById(R.id.tv4);
        tv4.setVisibility(View.VISIBLE);

        try {
            // Status "1" passes 2; "2" and "3" pass 3; "4", "5" and "6" pass 1. For example, "4"
            // labels the row as a successful order and passes 1. Any other status, or a missing
            // field (caught and printed), leaves tv4's text unchanged and skips
            // bindExpandableItem.
            String status = order.getString("order_status");
            if (status.equals("1")) {
                tv4.setText("未处理");
                activity.bindExpandableItem(holder, position, order, 2);
            } else if (status.equals("2")) {
                tv4.setText("已确认");
                activity.bindExpandableItem(holder, position, order, 3);
            } else if (status.equals("3")) {
                tv4.setText("配送中订单");
                activity.bindExpandableItem(holder, position, order, 3);
            } else if (status.equals("4")) {
                tv4.setText("成功订单");
                activity.bindExpandableItem(holder, position, order, 1);
            } else if (status.equals("5")) {
                tv4.setText("失败订单");
                activity.bindExpandableItem(holder, position, order, 1);
            } else if (status.equals("6")) {
                tv4.setText("取消订单");
                activity.bindExpandableItem(holder, position, order, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
