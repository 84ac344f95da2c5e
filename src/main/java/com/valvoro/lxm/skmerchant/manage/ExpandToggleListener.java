/*
 * Click handler for one order row's expand/collapse toggle. Each click flips a per-instance
 * expanded flag, swaps the toggle's label and icon, and shows or hides the content layout.
 * Expanding asks the activity's bindGoodsList to fill the row from position and orderData, and
 * collapsing empties the content layout again.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

import org.json.JSONObject;

/**
 * 展开/收起 按钮点击事件
 */
class ExpandToggleListener implements View.OnClickListener {
    final SKInStoreOrderActivity activity;
    final TextView toggleText;
    final ImageView toggleIcon;
    final LinearLayout contentLayout;
    final LinearLayout itemLayout;
    final int position;
    final JSONObject orderData;
    /**
     * Starts false, so the first click always takes the expand branch; the state is kept in this
     * listener, not in orderData.
     */
    private boolean expanded;

    ExpandToggleListener(SKInStoreOrderActivity activity, TextView toggleText, ImageView toggleIcon,
                         LinearLayout contentLayout, LinearLayout itemLayout,
                         int position, JSONObject orderData
    ) {
        this.activity = activity;
        this.toggleText = toggleText;
        this.toggleIcon = toggleIcon;
        this.contentLayout = contentLayout;
        this.itemLayout = itemLayout;
        this.position = position;
        this.orderData = orderData;
        this.expanded = false;
    }

    @Override
    public void onClick(View view) {
        if (this.expanded) {
            this.expanded = false;
            this.toggleText.setText("展 开");
            this.toggleIcon.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.shouqi));
            this.contentLayout.setVisibility(View.GONE);
            // Removing the children means each later expand rebuilds them through bindGoodsList
            // instead of showing old views.
            this.contentLayout.removeAllViews();
        } else {
            this.expanded = true;
            this.toggleText.setText("收 起");
            this.toggleIcon.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.shouqi2));
            this.contentLayout.setVisibility(View.VISIBLE);
            this.activity.bindGoodsList(this.itemLayout, this.position, this.orderData);
        }
    }
}
