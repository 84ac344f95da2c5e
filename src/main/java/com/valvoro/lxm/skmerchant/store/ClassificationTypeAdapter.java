/*
 * Binds the column of category names in SKAllClassificationActivity, sizes each TextView from the
 * screen size and attaches a ClassificationTypeClickListener to each row. Row 0 starts highlighted
 * in AppColor and becomes selectedView, which the click listener later recolors and replaces.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ClassificationTypeAdapter extends BaseListAdapter
{
    final SKAllClassificationActivity activity;
    ClassificationTypeAdapter(SKAllClassificationActivity act, Context context, int resource, List objects)
    {
        super(context, resource, objects);
        activity = act;
    }

    /**
     * ClassificationTypeClickListener reads this field on every tap, so it must already be set,
     * which happens once row 0 is bound.
     */
    TextView selectedView;

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, int position, Object data)
    {
        // data must be an ArrayList of JSONObject, or these casts throw ClassCastException.
        JSONObject item = (JSONObject) ((ArrayList) data).get(position);
        TextView itemView = (TextView)itemViewHolder.itemView;
        try
        {
            itemView.setText(item.getString("type_name"));
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Sizes scale from a 720 by 1280 layout. For example, a 1080 by 1920 screen gives a height
        // of 120*1920/1280 = 180 and a width of 154*1080/720 = 231 pixels.
        int height = 120 * activity.screenHeight / 1280;
        int width = 154 * activity.screenWidth / 720;
        itemView.setHeight(height);
        itemView.setWidth(width);
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundColor(Color.WHITE);
        // The grey is reapplied on every bind, so a reused view does not keep an old highlight.
        itemView.setTextColor(Color.parseColor("#4d4d4d"));
        if (position == 0) {
            selectedView = itemView;
            selectedView.setTextColor(activity.getResources().getColor(R.color.AppColor));
        }

        itemView.setOnClickListener(new ClassificationTypeClickListener(this, position, item));
    }
}
