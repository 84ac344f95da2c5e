/*
 * Applies one page of messages from the server to the list activity. Page 1 replaces the list,
 * later pages append, and currentPage advances only when a page brings data. When the merged list
 * is empty, the list is hidden and an empty view with a retry handler is shown, built once and
 * reused. Both success and error stop the pull-to-refresh indicator and, when a view was given,
 * its animation.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NotifierLoadCallback implements RequestHelper.ErrorCallback {
    final SKNotifierProPlusActivity activity;

    final View view;
    final ObjectAnimator animator;
    final int pageNumber;

    NotifierLoadCallback(SKNotifierProPlusActivity activity, View view, ObjectAnimator animator, int pageNumber) {
        this.activity = activity;
        this.view = view;
        this.animator = animator;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onSuccess(JSONObject object) {
        activity.refreshLayout.setRefreshing(false);
        // The view is null for loads without an animation, such as reloads after a delete or
        // retry.
        if (view != null) activity.stopAnimation(view, animator);

        // 清除数组
        if (pageNumber == 1) {
            // Removing the list from itself empties it, so page 1 always starts from nothing.
            activity.messageList.removeAll(activity.messageList);
            activity.currentPage = pageNumber;
        }

        try {
            JSONArray messageArray = object.getJSONArray("data");
            int messageArrayLength = messageArray.length();

            // An empty page leaves the list, its visibility and currentPage untouched.
            if (messageArrayLength > 0) {
                activity.recyclerView.setVisibility(View.VISIBLE);
                if (activity.bottomLayout != null)
                    activity.bottomLayout.setVisibility(View.GONE); // 隐藏 bottomLayout

                // currentPage records the last page that returned data. An empty later page
                // leaves it unchanged, so the next scroll asks for that page again.
                activity.currentPage = pageNumber;
                for (int i = 0; i < messageArrayLength; i++) {
                    activity.messageList.add(messageArray.get(i));
                }

                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }

            // Checks the merged list, not this page, so an empty later page never hides messages
            // already shown.
            if (activity.messageList.size() < 1) {
                activity.recyclerView.setVisibility(View.GONE);
                if (activity.bottomLayout == null) {
                    // 如果 bottomLayout 未被初始化
                    activity.bottomLayout = (LinearLayout) UiHelper.createEmptyView(activity, R.mipmap.empty_message, "当前没有消息", "刷 新");
                    ((LinearLayout) activity.recyclerView.getParent()).addView(activity.bottomLayout);
                    // The retry handler goes on the empty view's child at index 2 and reloads page
                    // 1.
                    activity.bottomLayout.getChildAt(2).setOnClickListener(new RetryClickListener(this));
                } else activity.bottomLayout.setVisibility(View.VISIBLE); // 显示 bottomLayout
            }
        } catch (JSONException e) {
            // A malformed reply still refreshes the adapter so a list just cleared for page 1 is
            // redrawn empty.
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int statusCode) {
        // A failed request only resets the indicators; the list and currentPage stay as they were.
        activity.refreshLayout.setRefreshing(false);
        if (view != null) activity.stopAnimation(view, animator);
    }
}
