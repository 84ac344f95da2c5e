/*
 * Merges one page of the failed-order list into SKInStoreOrderActivity's failedItems, failedCount
 * and failedRecycler. When the list ends up empty, it shows an empty placeholder, building it the
 * first time. Both success and error stop the swipe-refresh spinner and, when a loading view was
 * given, stop its animator and hide it through cancelAndHide. A page-1 reply replaces the list;
 * any later page appends to it.
 */
package com.valvoro.lxm.skmerchant.manage;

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

/**
 * Handles one page of list type 4. page is the page number asked for, with 1 meaning a fresh
 * load.
 */
class FailedOrderLoadCallback implements RequestHelper.ErrorCallback {

    final SKInStoreOrderActivity activity;
    final int page;
    final View loadingView;
    final ObjectAnimator animator;
    /**
     * view may be null; both callbacks then skip cancelAndHide, and the animator goes unused.
     */
    FailedOrderLoadCallback(SKInStoreOrderActivity owner, View view, ObjectAnimator loadingAnimator, int page) {
        activity = owner;
        loadingView = view;
        animator = loadingAnimator;
        this.page = page;
    }


    @Override
    public void onSuccess(JSONObject result) {
        activity.refreshLayout.setRefreshing(false);
        if (loadingView!=null){
            activity.cancelAndHide(loadingView,animator);
        }

        // Clearing happens before parsing, so even a reply without data leaves an empty list after
        // a page-1 load.
        if (page==1){
            activity.failedItems.removeAll(activity.failedItems);
            activity.failedCount = 1;
        }

        try {
            JSONArray array = result.getJSONArray("data");
            int count = array.length();
            if (count>0){
                activity.failedRecycler.setVisibility(View.VISIBLE);
                if (activity.failedPage!=null)activity.failedPage.setVisibility(View.GONE);

                // Records the last page that returned rows: page 3 with 10 rows sets it to 3,
                // while an empty page 4 leaves it at 3.
                activity.failedCount = page;

                for (int i=0;i<count;i++){
                    activity.failedItems.add(array.get(i));
                }
                activity.failedRecycler.getAdapter().notifyDataSetChanged();
            }
            // Checked after appending, so an empty later page keeps the rows already shown; the
            // placeholder appears only when nothing is left.
            if (activity.failedItems.size()<1){
                activity.failedRecycler.setVisibility(View.GONE);

                if (activity.failedPage==null){
                    // Built once and added to the recycler's parent, which must be a LinearLayout;
                    // later empty results only make it visible again.
                    activity.failedPage = (LinearLayout) UiHelper.createEmptyView(activity,R.mipmap.empty_order,
                            "当前没有订单。", "刷新");
                    ((LinearLayout)activity.failedRecycler.getParent()).addView(activity.failedPage);
                    // Child 2 of the empty view is taken as its button, and retry gets this
                    // callback.
                    Button button = (Button)activity.failedPage.getChildAt(2);
                    button.setOnClickListener(new FailedRetryClickListener(this));
                }else{
                    activity.failedPage.setVisibility(View.VISIBLE);
                }
            }
        }catch (JSONException e){
            // A missing or malformed data array still refreshes the adapter, which then shows the
            // list as left by any page-1 clearing.
            activity.failedRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode) {
        activity.refreshLayout.setRefreshing(false);
        if (loadingView!=null){
            activity.cancelAndHide(loadingView,animator);
        }
    }

}
