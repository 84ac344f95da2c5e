/*
 * Applies one page of the comment list to the leave-message activity. It stops the refresh spinner
 * and cancels the optional overlay. Page 1 then empties the shared messages list, and a non-empty
 * "data" array shows the recycler, hides any placeholder and appends the entries. If the list ends
 * up empty, the recycler is replaced by a placeholder whose refresh button reloads page 1.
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

class CommentListCallback implements RequestHelper.ErrorCallback {

    final SKLeaveAMessageActivity activity;
    final View view;
    final ObjectAnimator animator;
    final int page;

    CommentListCallback(SKLeaveAMessageActivity activity, View view, ObjectAnimator animator, int page) {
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
            // Resetting page here keeps the counter at 1 even when a page-1 reload brings nothing.
            activity.page = page;
        }
        try {
            JSONArray arr = obj.getJSONArray("data");
            int len = arr.length();
            if (len > 0) {
                activity.recyclerView.setVisibility(View.VISIBLE);
                if (activity.bottomLayout != null)
                    activity.bottomLayout.setVisibility(View.GONE);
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
                // The placeholder is built once and reused afterwards by toggling its visibility,
                // so repeated empty results never add a second copy to the parent.
                if (activity.bottomLayout == null) {
                    activity.bottomLayout = (LinearLayout) UiHelper.createEmptyView(
                            activity,
                            R.mipmap.empty_comment,
                            "当前没有评论",
                            "刷 新");
                    LinearLayout container = (LinearLayout) activity.recyclerView.getParent();
                    // The cast needs the recycler's direct parent to be a LinearLayout, and child
                    // 2 of the empty view must be a Button.
                    container.addView(activity.bottomLayout);
                    ((Button) activity.bottomLayout.getChildAt(2)).setOnClickListener(new CommentRetryListener(this));
                } else
                    activity.bottomLayout.setVisibility(View.VISIBLE);

            }

        } catch (JSONException e) {
        }
    }

    @Override
    public void onError(int code) {
        activity.refreshLayout.setRefreshing(false);
        if (view != null)
            activity.cancelAndHide(view, animator);
    }
}
