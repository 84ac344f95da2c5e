/*
 * Applies one page of checkstand results to the activity. It stops the pull-to-refresh spinner,
 * hides the optional overlay view through hideWithAnimator, then appends each entry of the "data"
 * array. An error only stops the spinner and hides the overlay.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.animation.ObjectAnimator;
import android.view.View;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one checkstand page. page is the page requested, and 1 clears the list first.
 */
class CheckstandListCallback implements RequestHelper.ErrorCallback {

    final SKCheckstandActivity activity;
    final View view;
    final ObjectAnimator animator;
    final int page;

    CheckstandListCallback(SKCheckstandActivity activity, View view, ObjectAnimator animator, int page) {
        this.activity = activity;
        this.view = view;
        this.animator = animator;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        activity.refreshLayout.setRefreshing(false);
        if (view != null)
            activity.hideWithAnimator(view, animator);
        if (page == 1)
            activity.items.removeAll(activity.items);
        try {
            JSONArray arr = obj.getJSONArray("data");
            int len = arr.length();
            if (len >= 1) {
                // activity.page moves forward only when the page brought entries. An empty page 2
                // leaves it at 1, so the next bottom-reach asks for page 2 again.
                activity.page = page;
                for (int i = 0; i < len; i++)
                    activity.items.add(arr.get(i));
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A missing or non-array "data" still refreshes the adapter, so a page-1 clear becomes
            // visible.
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code) {
        activity.refreshLayout.setRefreshing(false);
        if (view != null)
            activity.hideWithAnimator(view, animator);
    }
}
