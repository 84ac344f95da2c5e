/*
 * Click handler that opens or closes one order row's goods section. It keeps its own expanded flag
 * and, on each click, updates the label, the arrow icon and the content visibility. Opening asks
 * the host fragment to fill the list layout for this row's position and data. Closing hides the
 * content layout and removes all its child views.
 */
package com.valvoro.lxm.skmerchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

class ExpandToggleListener implements View.OnClickListener {

    final TextView toggleText;
    final ImageView arrowIcon;
    final LinearLayout contentLayout;
    final LinearLayout listLayout;
    final int position;
    /**
     * Starts false, so the first click takes the opening branch. Each listener holds its own flag,
     * so rows are tracked separately.
     */
    private boolean expanded;
    final JSONObject data;
    final OrderFragment host;

    ExpandToggleListener(OrderFragment host, TextView toggleText, ImageView arrowIcon, LinearLayout contentLayout,
                         LinearLayout listLayout, int position, JSONObject data) {
        this.host = host;
        this.toggleText = toggleText;
        this.arrowIcon = arrowIcon;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.position = position;
        this.data = data;
        expanded = false;
    }

    @Override
    public void onClick(View view) {
        if (expanded) {
            expanded = false;
            toggleText.setText("展 开");
            arrowIcon.setImageDrawable(host.getResources().getDrawable(R.mipmap.shouqi));
            contentLayout.setVisibility(View.GONE);
            contentLayout.removeAllViews();
        } else {
            expanded = true;
            toggleText.setText("收 起");
            arrowIcon.setImageDrawable(host.getResources().getDrawable(R.mipmap.shouqi2));
            contentLayout.setVisibility(View.VISIBLE);
            host.populateGoodsMenu(listLayout, position, data);
        }
    }
}
