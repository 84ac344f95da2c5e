/*
 * Binds one goods row in SKAllClassificationActivity: an edit icon wired to
 * GoodsEditClickListener, the goods name, a status label and the price. All values are read from
 * the row's JSONObject in the data list.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

    class GoodsListAdapter extends BaseListAdapter
    {
        final SKAllClassificationActivity activity;

        GoodsListAdapter(SKAllClassificationActivity act, Context context, int resource, List objects)
        {
            super(context, resource, objects);
            activity = act;
        }

        @Override
        public void bindItem(ItemViewHolder itemViewHolder, int position, Object data)
        {
            List<JSONObject> items = (List<JSONObject>) data;
            JSONObject item = items.get(position);
            ImageView img = (ImageView) itemViewHolder.itemView.findViewById(R.id.img);
            // The icon and its listener are set before the JSON reads, so the row can still be
            // edited even when a field below is missing.
            img.setImageDrawable(activity.getResources().getDrawable(R.mipmap.xiugei_flei));
            img.setOnClickListener(new GoodsEditClickListener(this, item));

            TextView view1 = (TextView) itemViewHolder.itemView.findViewById(R.id.t1);
            TextView view2 = (TextView) itemViewHolder.itemView.findViewById(R.id.t2);
            TextView view3 = (TextView) itemViewHolder.itemView.findViewById(R.id.t3);
            // A missing key stops at that field, so the later labels keep whatever the reused row
            // view showed before.
            try {
                view1.setText(item.getString("goods_name"));
                // goods_status "1" shows 正常, and any other value, such as "0", shows 下架.
                if (item.getString("goods_status").equals("1"))
                    view2.setText("正常");
                else
                    view2.setText("下架");

                view3.setText(item.getString("goods_price"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
