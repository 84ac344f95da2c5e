/*
 * List picker for the shop. It shows the chosen name in shopView and stores the matching shop_id
 * from shopList in that view's tag, which the search sends as shop_id.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Context;

import com.valvoro.lxm.util.own.ListPickerDialog;

import org.json.JSONException;

class ShopPickerDialog extends ListPickerDialog {


    final SKStatistics1Activity activity;

    ShopPickerDialog(SKStatistics1Activity activity, Context context, Object items, String title) {
        super(context, items, title);
        this.activity = activity;
    }

    @Override
    public void onSelected(String selected, int position) {
        activity.shopView.setText(selected);
        try {
            // The position indexes shopList directly. This depends on the picker names having been
            // built in shopList order.
            activity.shopView.setTag(activity.shopList.getJSONObject(position).getString("shop_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
