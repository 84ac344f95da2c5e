/*
 * Applies one page of processed-tab orders to the host fragment's shared state: processedOrders,
 * processedPage, the list view and a lazily built empty view. Success and error both stop the
 * refresh spinner and, when a loading view was given, its animation. Page 1 clears the list first,
 * while later pages append to it. The empty view is built once, added to the list's parent and
 * reused; its retry button reloads page 1 through ProcessedTabRetryClickListener.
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

class ProcessedTabLoadCallback implements RequestHelper.ErrorCallback {

    final int page;
    final View loadingView;
    final ObjectAnimator animator;
    final OrderFragment host;

    ProcessedTabLoadCallback(OrderFragment host, View loadingView, ObjectAnimator animator, int page) {
        this.host = host;
        this.loadingView = loadingView;
        this.animator = animator;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject data) {
        host.refreshLayout.setRefreshing(false);
        if (loadingView != null) {
            host.stopAnimation(loadingView, animator);
        }
        if (page == 1) {
            // Passing the list to its own removeAll empties it. processedPage resets to 1 even
            // when the reply turns out to be empty.
            host.processedOrders.removeAll(host.processedOrders);
            host.processedPage = 1;
        }
        try {
            JSONArray jsonArray = data.getJSONArray("data");

            int length = jsonArray.length();
            // An empty page leaves the list's visibility and the adapter untouched.
            if (length > 0) {
                host.processedList.setVisibility(View.VISIBLE);
                if (host.processedEmptyView != null) {
                    host.processedEmptyView.setVisibility(View.GONE);
                }
                // The counter advances only when the page brought items. If page 3 returns
                // nothing, processedPage stays at 2.
                host.processedPage = page;

                for (int i = 0; i < length; i++) {
                    host.processedOrders.add(jsonArray.get(i));
                }
                host.processedList.getAdapter().notifyDataSetChanged();
            }

            // This is checked after appending, so a later page that adds nothing keeps a non-empty
            // list shown. Only an empty total, such as page 1 returning 0 items after the clear,
            // shows the empty view.
            if (host.processedOrders.size() < 1) {
                host.processedList.setVisibility(View.GONE);
                if (host.processedEmptyView == null) {
                    host.processedEmptyView = (LinearLayout) UiHelper.createEmptyView(host.getActivity(),
                            R.mipmap.empty_order, "当前没有订单", "刷新");
                    ((LinearLayout) host.processedList.getParent()).addView(host.processedEmptyView);
                    ((Button) host.processedEmptyView.getChildAt(2)).setOnClickListener(new ProcessedTabRetryClickListener(this));
                } else {
                    host.processedEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            // A missing or non-array "data" still rebinds the adapter; after a page-1 clear, that
            // shows an empty list.
            host.processedList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code) {
        host.refreshLayout.setRefreshing(false);
        if (loadingView != null) {
            host.stopAnimation(loadingView, animator);
        }
    }
}
