/*
 * Merges one page of the success-order list into SKInStoreOrderActivity's successItems,
 * successCount and successRecycler. When the list ends up empty, it shows an empty placeholder,
 * making one on first need. Success and error both stop the swipe-refresh spinner and, when a
 * loading view was supplied, stop its animator and hide it via cancelAndHide. A page-1 reply
 * starts the list over; any later page appends.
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
 * Handles one page of list type 3. page carries the requested page number; 1 starts over.
 */
class SuccessOrderLoadCallback implements RequestHelper.ErrorCallback {

    final SKInStoreOrderActivity activity;
    final View loadingView;
    final ObjectAnimator animator;
    final int page;
    /**
     * view may be null, and both callbacks then leave out cancelAndHide.
     */
    SuccessOrderLoadCallback(SKInStoreOrderActivity owner, View view, ObjectAnimator loadingAnimator, int page) {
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

        // Emptied before parsing, so a page-1 reply lacking data still leaves no rows.
        if (page==1){
            activity.successItems.removeAll(activity.successItems);
            activity.successCount = 1;
        }

        try {
            JSONArray array = result.getJSONArray("data");
            int count = array.length();
            if (count>0){
                activity.successRecycler.setVisibility(View.VISIBLE);
                if (activity.successPage!=null)activity.successPage.setVisibility(View.GONE);

                // Keeps the last page that returned rows: page 4 with 8 rows sets 4, and an empty
                // page 5 keeps 4.
                activity.successCount = page;

                for (int i=0;i<count;i++){
                    activity.successItems.add(array.get(i));
                }
                activity.successRecycler.getAdapter().notifyDataSetChanged();
            }
            // Runs after appending, so an empty later page keeps earlier rows; the placeholder
            // shows only for an empty list.
            if (activity.successItems.size()<1){
                activity.successRecycler.setVisibility(View.GONE);

                if (activity.successPage==null){
                    // Made once and added to the recycler's parent, which must be a LinearLayout;
                    // later empty results only show it again.
                    activity.successPage = (LinearLayout) UiHelper.createEmptyView(activity,R.mipmap.empty_order,
                            "当前没有订单。", "刷新");
                    ((LinearLayout)activity.successRecycler.getParent()).addView(activity.successPage);
                    // Child 2 of the empty view is used as the retry button, bound to this
                    // callback.
                    Button button = (Button)activity.successPage.getChildAt(2);
                    button.setOnClickListener(new SuccessRetryClickListener(this));
                }else{
                    activity.successPage.setVisibility(View.VISIBLE);
                }
            }
        }catch (JSONException e){
            // Even with a bad or missing data array the adapter is notified, showing any page-1
            // clearing.
            activity.successRecycler.getAdapter().notifyDataSetChanged();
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
