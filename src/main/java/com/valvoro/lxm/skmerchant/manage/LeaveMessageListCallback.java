/*
 * Fills the leave-message activity's shared messages list from one response. It stops the refresh
 * spinner and cancels the optional overlay and its animator. A non-empty "data" array shows the
 * recycler, hides any placeholder and appends the entries. If the list is still empty afterwards,
 * the recycler is swapped for a placeholder; errors only stop the spinner and the overlay.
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
 * Handles one page of the leave-message list. page is the page that was requested, and page 1
 * means a fresh load that replaces the current list.
 */
class LeaveMessageListCallback implements RequestHelper.ErrorCallback {

    final SKLeaveAMessageActivity activity;
    final View view;
    final ObjectAnimator animator;
    final int page;

    LeaveMessageListCallback(SKLeaveAMessageActivity activity, View view, ObjectAnimator animator, int page) {
        this.activity = activity;
        this.view = view;
        this.animator = animator;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        activity.refreshLayout.setRefreshing(false);
        if (view != null)
            activity.cancelAndHide(view, animator);
        if (page == 1) {
            activity.messages.removeAll(activity.messages);
            // Setting page before parsing keeps it at 1 even when page-1 data is empty or
            // unreadable.
            activity.page = page;
        }
        try {
            JSONArray arr = obj.getJSONArray("data");
            int len = arr.length();
            if (len > 0) {
                activity.recyclerView.setVisibility(View.VISIBLE);
                if (activity.bottomLayout != null)
                    activity.bottomLayout.setVisibility(View.GONE);
                // For later pages, page moves forward only when entries arrive. An empty page 3
                // leaves it at 2, so the next request asks for 3 again.
                activity.page = page;
                for (int i = 0; i < len; i++)
                    activity.messages.add(arr.get(i));
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }

            // nothing loaded: show the empty placeholder with a refresh button
            if (activity.messages.size() < 1) {
                // This is reached only when nothing is held after this page, so an empty later
                // page never hides entries already shown.
                activity.recyclerView.setVisibility(View.GONE);
                // The placeholder is created once and added to the recycler's LinearLayout parent.
                // After that it is only shown or hidden, so repeated empty results do not stack
                // copies.
                if (activity.bottomLayout == null) {
                    activity.bottomLayout = (LinearLayout) UiHelper.createEmptyView(
                            activity,
                            R.mipmap.empty_message,
                            "当前没有留言",
                            "刷 新");
                    LinearLayout container = (LinearLayout) activity.recyclerView.getParent();
                    container.addView(activity.bottomLayout);
                    ((Button) activity.bottomLayout.getChildAt(2)).setOnClickListener(new LeaveMessageRetryListener(this));
                } else
                    activity.bottomLayout.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            // A missing or malformed "data" still refreshes the adapter so that a page-1 clear
            // shows; the placeholder is not shown on this path.
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code) {
        activity.refreshLayout.setRefreshing(false);
        if (view != null)
            activity.cancelAndHide(view, animator);
    }
}
