/*
 * Binds each shop entry to a list row: name, phone and address texts, and an image loaded with
 * Picasso from MerchantApi.host joined to the entry's shop_img value.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valvoro.lxm.util.own.BaseListAdapter;
import com.valvoro.lxm.util.own.MerchantApi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class StoreListAdapter extends BaseListAdapter {

    final StoreFragment fragment;

    StoreListAdapter(StoreFragment fragment, Context applicationContext, int layout_store_list, List<Object> list) {
        super(applicationContext, layout_store_list, list);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object m) {
        // m is the whole backing list, not a single item; the row's entry is read from it at
        // position.
        List list = (List) m;

        JSONObject jsonObject;

        // A missing key throws partway, leaving the remaining fields of that row as they were and
        // printing the trace; the click listener below is still attached.
        try {
            jsonObject = (JSONObject) list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.t1)).setText(jsonObject.getString("shop_name"));
            ((TextView) holder.itemView.findViewById(R.id.t2)).setText("电话：" + jsonObject.getString("shop_phone"));
            ((TextView) holder.itemView.findViewById(R.id.t3)).setText("地址：" + jsonObject.getString("address"));
            ImageView img = (ImageView) holder.itemView.findViewById(R.id.img);
            // The image URL is plain string concatenation of host and shop_img, so any separator
            // must already be present in one of them.
            Picasso.with(fragment.getActivity()).load(MerchantApi.host + jsonObject.getString("shop_img")).into(img);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new listener is made on each bind, so a recycled row always opens the entry at its
        // current position.
        holder.itemView.setOnClickListener(new StoreItemClickListener(this, list, position));
    }
}
