/*
 * Applies one reply for the pending-orders list to the OrderFragment that made the request. It
 * stops the loading indicators, merges the "data" rows into pendingOrders, and switches between
 * the list and an empty view. It writes pendingOrders, pendingPage, pendingList and
 * pendingEmptyView directly on the fragment, and PendingLoadMoreListener reads pendingPage back to
 * pick the next page. onError touches only the indicators.
 */
package com.valvoro.lxm.skmerchant;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles responses for the pending tab.
 */
class PendingTabLoadCallback implements RequestHelper.ErrorCallback {
    final OrderFragment fragment;
    /**
     * Bottom loading view and its animator. Both are null for loads started without one, such as
     * the retry button's reload.
     */
    final View view;
    final ObjectAnimator animator;
    /**
     * The page this request asked for. 1 means a reload that replaces the list, and pendingPage
     * takes this value only once the page returns rows.
     */
    final int page;

    PendingTabLoadCallback(OrderFragment orderFragment, View view, ObjectAnimator animator, int page) {
        this.fragment = orderFragment;
        this.view = view;
        this.animator = animator;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.refreshLayout.setRefreshing(false);

        if (this.view != null) {
            fragment.stopAnimation(this.view, this.animator);
        }

        if (this.page == 1) {
            // Removing the list from itself empties it, so page 1 replaces earlier results.
            fragment.pendingOrders.removeAll(fragment.pendingOrders);
            fragment.pendingPage = 1;
        }

        try {
            JSONArray jsonArray = response.getJSONArray("data");
            int len = jsonArray.length();

            if (len > 0) {
                fragment.pendingList.setVisibility(View.VISIBLE);
                if (fragment.pendingEmptyView != null) {
                    fragment.pendingEmptyView.setVisibility(View.GONE);
                }
                // pendingPage advances only on a non-empty page. For example, an empty page 3
                // leaves it at 2, so the next scroll asks for page 3 again.
                fragment.pendingPage = this.page;

                for (int i = 0; i < len; ++i) {
                    fragment.pendingOrders.add(jsonArray.get(i));
                }

                fragment.pendingList.getAdapter().notifyDataSetChanged();
            }

            // When the list is still empty, the list is hidden and an empty view is shown. The
            // empty view is created once and added to the list's parent; later calls only make it
            // visible.
            if (fragment.pendingOrders.size() < 1) {
                fragment.pendingList.setVisibility(View.GONE);

                if (fragment.pendingEmptyView == null) {
                    // The cast to Button later depends on child 2 of the returned view, and on
                    // pendingList's parent being a LinearLayout.
                    fragment.pendingEmptyView = (LinearLayout) UiHelper.createEmptyView(
                            fragment.getActivity(), R.mipmap.empty_order, "当前没有订单", "刷 新");
                    ((LinearLayout) fragment.pendingList.getParent()).addView(fragment.pendingEmptyView);
                    ((Button) fragment.pendingEmptyView.getChildAt(2)).setOnClickListener(new PendingTabRetryClickListener(this));
                } else {
                    fragment.pendingEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            // A reply without a "data" array still refreshes the adapter, because page 1 may
            // already have emptied pendingOrders above.
            fragment.pendingList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * On failure pendingOrders and pendingPage stay unchanged. Only the refresh spinner and any
     * bottom animation stop.
     */
    @Override
    public void onError(int errorCode) {
        fragment.refreshLayout.setRefreshing(false);

        if (this.view != null) {
            fragment.stopAnimation(this.view, this.animator);
        }
    }
}
