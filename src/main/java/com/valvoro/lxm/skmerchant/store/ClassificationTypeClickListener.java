package com.valvoro.lxm.skmerchant.store;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * Moves the highlight to the tapped category, slides the indicator and loads that category's
     * goods.
     */
    class ClassificationTypeClickListener implements View.OnClickListener
    {
        final ClassificationTypeAdapter adapter;
        final int position;
        final JSONObject item;

        ClassificationTypeClickListener(ClassificationTypeAdapter adapter, int position, JSONObject item) {
            this.adapter = adapter;
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Tapping the row that is already selected does nothing, so its goods are not
            // reloaded.
            if (view != adapter.selectedView) {
                adapter.selectedView.setTextColor(Color.parseColor("#4d4d4d"));
                adapter.selectedView = (TextView) view;
                adapter.selectedView.setTextColor(adapter.activity.getResources().getColor(R.color.AppColor));
                // indicatorOffset keeps the indicator's last Y offset in pixels and uses the
                // adapter's row height. For example, position 2 on a 1920-high screen gives
                // 2*120*1920/1280 = 360.
                ObjectAnimator animation = ObjectAnimator.ofFloat(adapter.activity.indicatorView, "translationY",
                        adapter.activity.indicatorOffset, position * 120 * adapter.activity.screenHeight / 1280);
                adapter.activity.indicatorOffset = position * 120 * adapter.activity.screenHeight / 1280;
                animation.setDuration(300);
                animation.start();

                try {
                    // If goods_type_id is missing, the highlight and animation have already
                    // changed but no goods load.
                    adapter.activity.selectedCategory = item.getString("goods_type_id");
                    adapter.activity.loadGoods(adapter.activity.selectedCategory);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
