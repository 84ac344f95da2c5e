/*
 * Handles the reply to the searchType 1 page request. It ends the pull-to-refresh indicator and
 * any arrow animation, then replaces or extends the activity's shared dataList from the reply's
 * data array. If the list ends up empty, it shows the empty view, building it the first time. It
 * reads and writes the activity's fields directly.
 */
package com.valvoro.lxm.skmerchant.order;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ManageListLoadCallback implements RequestHelper.ErrorCallback {

    final SKOrderSearchResultActivity activity;
    final View view;
    final ObjectAnimator animator;
    /**
     * Page 1 marks a fresh load that replaces the list; any other page appends to it.
     */
    final int page;

    ManageListLoadCallback(SKOrderSearchResultActivity resultActivity, View v, ObjectAnimator objectAnimator, int p){
        activity = resultActivity;
        view = v;
        animator = objectAnimator;
        page = p;
    }

    @Override
    public void onError(int s) {
        activity.swipeRefreshLayout.setRefreshing(false);
        if(view != null){
            activity.stopArrowAnimation(view, animator);
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The indicator and animation are stopped before parsing, so a reply without a data array
        // still clears them.
        activity.swipeRefreshLayout.setRefreshing(false);
        if(view != null){
            activity.stopArrowAnimation(view, animator);
        }

        if (page == 1) {
            // A first-page reply empties the list and resets currentPage, so rows are replaced
            // rather than added to the old results.
            activity.dataList.removeAll(activity.dataList);
            activity.currentPage = page;
        }
        try {
            JSONArray array = jsonObject.getJSONArray("data");
            final int size = array.length();
            //存储数据
            if (size > 0) {
                activity.recyclerView.setVisibility(View.VISIBLE);

                if (activity.emptyView != null) {
                    activity.emptyView.setVisibility(View.GONE);
                }

                // currentPage moves only when the page has rows: if it is 3 and page 4 comes back
                // empty, it stays 3.
                activity.currentPage = page;
                for (int i = 0; i < size; i++) {
                    activity.dataList.add(array.get(i));
                }
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
            // This is checked after the append, so an empty later page keeps the existing rows;
            // the empty view appears only when no rows are left at all.
            if (activity.dataList.size() < 1) {

                activity.recyclerView.setVisibility(View.GONE);
                if(activity.emptyView == null){
                    // The empty view is built once, added to the recycler's parent (which must be
                    // a LinearLayout), and later only shown or hidden; its third child must be the
                    // retry Button.
                    activity.emptyView = (LinearLayout) UiHelper.createEmptyView(activity, R.mipmap.empty_order, "当前没有订单。", "刷新");
                    ((LinearLayout) activity.recyclerView.getParent()).addView(activity.emptyView);
                    ((Button) activity.emptyView.getChildAt(2)).setOnClickListener(new ManageEmptyRetryListener(this));
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (JSONException e) { e.printStackTrace(); }
    }
}
