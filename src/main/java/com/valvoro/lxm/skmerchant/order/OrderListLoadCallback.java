/*
 * Handles the reply to the searchType 0 page request. It stops the swipe indicator and the arrow
 * animation if one runs, then clears or extends the activity's dataList with the data array. If
 * nothing is left to show, it swaps the list for the empty view, creating that view once. All of
 * its state lives in the activity it was given.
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

class OrderListLoadCallback implements RequestHelper.ErrorCallback {

    final SKOrderSearchResultActivity activity;
    final View view;
    final ObjectAnimator animator;
    /**
     * Page 1 makes this callback replace the list; later pages add rows to the end of it.
     */
    final int page;

    OrderListLoadCallback(SKOrderSearchResultActivity resultActivity, View v, ObjectAnimator objectAnimator, int p){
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
        // These come before the try, so a malformed reply still ends the refresh indicator and the
        // arrow.
        activity.swipeRefreshLayout.setRefreshing(false);
        if(view != null){
            activity.stopArrowAnimation(view, animator);
        }

        if (page == 1) {
            // A first-page reply drops the old rows and sets currentPage back to 1 before the new
            // rows arrive.
            activity.dataList.removeAll(activity.dataList);
            activity.currentPage = page;
        }
        try {
            JSONArray array = jsonObject.getJSONArray("data");
            int size = array.length();
            //存储数据
            if (size > 0) {
                activity.recyclerView.setVisibility(View.VISIBLE);

                if (activity.emptyView != null) {
                    activity.emptyView.setVisibility(View.GONE);
                }

                // currentPage is updated only for a page that brought rows: with currentPage 2, an
                // empty page 3 leaves it at 2.
                activity.currentPage = page;
                for (int i = 0; i < size; i++) {
                    activity.dataList.add(array.get(i));
                }
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
            // Runs after the append, so only a fully empty list hides the recycler; an empty later
            // page leaves earlier rows on screen.
            if (activity.dataList.size() < 1) {
                activity.recyclerView.setVisibility(View.GONE);
                if (activity.emptyView == null) {
                    // Built only on the first empty result and then toggled by visibility. The
                    // recycler's parent must be a LinearLayout, and child 2 of the empty view must
                    // be the Button that gets the retry listener.
                    activity.emptyView = (LinearLayout) UiHelper.createEmptyView(activity, R.mipmap.empty_order, "当前没有订单。", "刷新");
                    ((LinearLayout) activity.recyclerView.getParent()).addView(activity.emptyView);
                    ((Button) activity.emptyView.getChildAt(2)).setOnClickListener(new OrderEmptyRetryListener(this));
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (JSONException e) { e.printStackTrace(); }
    }
}
