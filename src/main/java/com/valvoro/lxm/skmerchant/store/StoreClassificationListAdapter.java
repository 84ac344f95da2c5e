/*
 * Binds one category row in SKStoreClassificationActivity, where the activity's type field decides
 * which JSON keys are read. Type 0 shows type_name and the week value, and other types show
 * shop_type_name and shop_type_no. The third label is hidden on every bind, and the image opens
 * the row's action dialog through ClassificationItemClickListener.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

    class StoreClassificationListAdapter extends BaseListAdapter
    {
        final SKStoreClassificationActivity activity;
        StoreClassificationListAdapter(SKStoreClassificationActivity activity, Context context, int resource, List objects) {
            super(context, resource, objects);
            this.activity = activity;
        }

        @Override
        public void bindItem(ItemViewHolder itemViewHolder, int position, Object data) {
            itemViewHolder.itemView.findViewById(R.id.t3).setVisibility(View.GONE);
            ImageView img = (ImageView) itemViewHolder.itemView.findViewById(R.id.img);
            TextView view1 = (TextView) itemViewHolder.itemView.findViewById(R.id.t1);
            TextView view2 = (TextView) itemViewHolder.itemView.findViewById(R.id.t2);

            // data must be a List of JSONObject; the StoreGoodsTypeLoadCallback and
            // StoreTypeListLoadCallback fill it with the parsed array elements.
            JSONObject item = ((List<JSONObject>) data).get(position);
            if (activity.type == 0) {
                try {
                    view1.setText(item.getString("type_name"));
                    view2.setText("显示：" + item.getString("week"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    view1.setText(item.getString("shop_type_name"));
                    view2.setText("编号：" + item.getString("shop_type_no"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The listener captures this row's position and item, which delete and edit later use.
            img.setOnClickListener(new ClassificationItemClickListener(this, position, item));
        }
    }
