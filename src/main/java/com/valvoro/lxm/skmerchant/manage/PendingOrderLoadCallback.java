/*
 * Applies one loadOrders reply to the pending list, whose items, count, recycler and empty view
 * are fields of the activity. Both outcomes stop the swipe-refresh spinner and, if a loading view
 * was given, cancel its animator and hide it. A page of 1 is a reload and clears the list first,
 * while later pages append to it. When the list ends up empty, an empty-state view with a retry
 * button takes the recycler's place.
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
 * 订单列表加载回调，处理 成功/失败/空列表 三种状态
 */
class PendingOrderLoadCallback implements RequestHelper.ErrorCallback {
    final SKInStoreOrderActivity activity;
    final View loadingView;
    final ObjectAnimator loadingAnimator;
    final int page;

    PendingOrderLoadCallback(SKInStoreOrderActivity activity, View loadingView,
                          ObjectAnimator loadingAnimator, int page
    ) {
        this.activity = activity;
        this.loadingView = loadingView;
        this.loadingAnimator = loadingAnimator;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.activity.refreshLayout.setRefreshing(false);
        if (this.loadingView != null) {
            this.activity.cancelAndHide(this.loadingView, this.loadingAnimator);
        }
        if (this.page == 1) { //刷新，清空原数据
            // Removing the list from itself clears it. Example: page 1 returning 0 rows leaves
            // pendingItems empty and pendingCount at 1, so the empty view is shown.
            this.activity.pendingItems.removeAll(this.activity.pendingItems);
            this.activity.pendingCount = 1;
        }
        try {
            JSONArray dataArray = response.getJSONArray("data");
            int dataLength = dataArray.length();
            if (dataLength > 0) {
                this.activity.pendingRecycler.setVisibility(View.VISIBLE);
                if (this.activity.pendingPage != null) {
                    this.activity.pendingPage.setVisibility(View.GONE);
                }
                // pendingCount only advances when the page brought rows. Page 3 with 5 rows sets
                // it to 3 and appends 5 items, while page 3 with no rows keeps the earlier count
                // and items.
                this.activity.pendingCount = this.page; //设置已加载的页数
                for (int i = 0; i < dataLength; i++) {
                    this.activity.pendingItems.add(dataArray.get(i));
                }
                this.activity.pendingRecycler.getAdapter().notifyDataSetChanged();
            }
            if (this.activity.pendingItems.size() < 1) { //查询结果为空
                this.activity.pendingRecycler.setVisibility(View.GONE);
                if (this.activity.pendingPage == null) {
                    // The empty view is created only once and added to the recycler's parent;
                    // later empty results just make it visible again.
                    this.activity.pendingPage = (LinearLayout) UiHelper.createEmptyView(
                            this.activity, R.mipmap.empty_order, "当前没有订单", "刷 新"
                    );
                    ((LinearLayout) this.activity.pendingRecycler.getParent()).addView(
                            this.activity.pendingPage
                    );
                    ((Button) this.activity.pendingPage.getChildAt(2)).setOnClickListener(
                            new PendingRetryClickListener(this)
                    );
                } else {
                    this.activity.pendingPage.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            // The list may already have been cleared above, so the adapter is told to redraw even
            // when data is missing.
            this.activity.pendingRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int i) {
        this.activity.refreshLayout.setRefreshing(false);
        if (this.loadingView != null) {
            this.activity.cancelAndHide(this.loadingView, this.loadingAnimator);
        }
    }
}
