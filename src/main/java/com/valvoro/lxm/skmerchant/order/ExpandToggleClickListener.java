/*
 * Toggles one order row between collapsed and expanded on each click of its toggle: it flips the
 * label text, swaps the toggle icon between two drawables, and shows or hides the detail layout.
 * Expanding asks the activity to add detail rows for this order and position into the items
 * layout. Collapsing hides the detail layout and removes its child views.
 */
package com.valvoro.lxm.skmerchant.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

import org.json.JSONObject;

class ExpandToggleClickListener implements View.OnClickListener {

    final SKOrderSearchResultActivity activity;
    final TextView toggleText;
    final ImageView toggleIcon;
    final LinearLayout detailLayout;
    final LinearLayout itemsLayout;
    final int position;
    final JSONObject order;
    /**
     * Open or closed state lives in this listener, not in the order, so each new listener starts
     * collapsed and its first click expands.
     */
    private boolean expanded = false;

    ExpandToggleClickListener(SKOrderSearchResultActivity activity, TextView toggleText, ImageView toggleIcon, LinearLayout detailLayout, LinearLayout itemsLayout, int position, JSONObject order) {
        this.activity = activity;
        this.toggleText = toggleText;
        this.toggleIcon = toggleIcon;
        this.detailLayout = detailLayout;
        this.itemsLayout = itemsLayout;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {

        if (expanded) {
            expanded = false;
            toggleText.setText("展 开");
            toggleIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.shouqi));
            detailLayout.setVisibility(View.GONE);
            detailLayout.removeAllViews();
        } else {
            expanded = true;
            toggleText.setText("收 起");
            toggleIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.shouqi2));
            detailLayout.setVisibility(View.VISIBLE);
            // Rows are built again on every expand, by the activity, into itemsLayout with this
            // row's position and order.
            activity.addOrderDetailRows(itemsLayout, position, order);
        }
    }
}
