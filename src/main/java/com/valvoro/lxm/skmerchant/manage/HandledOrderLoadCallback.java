/*
 * Merges one page of the handled-order list into SKInStoreOrderActivity's handledItems,
 * handledCount and handledRecycler. When the list ends up empty, it shows an empty placeholder,
 * creating it the first time. Both outcomes stop the swipe-refresh spinner and, when a loading
 * view was passed, stop its animator and hide it through cancelAndHide. Page 1 replaces the list;
 * any other page appends to it.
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
 * Handles one page of list type 2. page holds the page number that was requested, e.g. 1 for a
 * full reload.
 */
class HandledOrderLoadCallback implements RequestHelper.ErrorCallback {

    final SKInStoreOrderActivity activity;
    final View loadingView;
    final ObjectAnimator animator;
    final int page;
    /**
     * view may be null, in which case neither callback calls cancelAndHide.
     */
    HandledOrderLoadCallback(SKInStoreOrderActivity owner, View view, ObjectAnimator loadingAnimator, int page) {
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

        // The clear runs before the parse, so a page-1 reply with no usable data still empties the
        // list.
        if (page==1){
            activity.handledItems.removeAll(activity.handledItems);
            activity.handledCount = 1;
        }

        try {
            JSONArray array = result.getJSONArray("data");
            int count = array.length();
            if (count>0){
                activity.handledRecycler.setVisibility(View.VISIBLE);
                if (activity.handledPage!=null)activity.handledPage.setVisibility(View.GONE);

                // Holds the last page that brought rows: page 2 with 5 rows sets 2, and an empty
                // page 3 afterwards leaves 2.
                activity.handledCount = page;

                for (int i=0;i<count;i++){
                    activity.handledItems.add(array.get(i));
                }
                activity.handledRecycler.getAdapter().notifyDataSetChanged();
            }
            // Tested after the append, so rows already on screen survive an empty later page; only
            // an empty list shows the placeholder.
            if (activity.handledItems.size()<1){
                activity.handledRecycler.setVisibility(View.GONE);

                if (activity.handledPage==null){
                    // Created once and appended to the recycler's parent, which must be a
                    // LinearLayout; later empty results just show it again.
                    activity.handledPage = (LinearLayout) UiHelper.createEmptyView(activity,R.mipmap.empty_order,
                            "当前没有订单。", "刷新");
                    ((LinearLayout)activity.handledRecycler.getParent()).addView(activity.handledPage);
                    // Child 2 of the empty view is cast to the retry button, which gets this
                    // callback.
                    Button button = (Button)activity.handledPage.getChildAt(2);
                    button.setOnClickListener(new HandledRetryClickListener(this));
                }else{
                    activity.handledPage.setVisibility(View.VISIBLE);
                }
            }
        }catch (JSONException e){
            // Without a valid data array the adapter is still notified, so a page-1 clear becomes
            // visible.
            activity.handledRecycler.getAdapter().notifyDataSetChanged();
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
