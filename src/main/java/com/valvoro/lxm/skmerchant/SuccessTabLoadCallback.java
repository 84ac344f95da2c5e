/*
 * Handles the response to one page request for the type 3 order list of an OrderFragment. Success
 * and error both stop the swipe spinner and any bottom loading animation. Page 1 clears the old
 * rows. Non-empty data appends rows and records the page. An empty list swaps in an empty view
 * with a refresh button, which is created only once.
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
 * 类型3订单列表的加载回调。
 */
class SuccessTabLoadCallback implements RequestHelper.ErrorCallback {


    final OrderFragment fragment;
    final View target;
    final ObjectAnimator animator;
    /**
     * The requested page; successPage takes this value only when the response has rows.
     */
    final int page;

    SuccessTabLoadCallback(OrderFragment fragment, View target, ObjectAnimator animator, int page) {
        this.fragment = fragment;
        this.target = target;
        this.animator = animator;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject json) {
        fragment.refreshLayout.setRefreshing(false);
        if(target != null){
            fragment.stopAnimation(target, animator);
        }
        // A fresh load replaces the list. Without clearing, a refresh would repeat every order.
        if (page == 1) {
            fragment.successOrders.removeAll(fragment.successOrders);
            fragment.successPage = 1;
        }
        try {
            JSONArray jsonArray = json.getJSONArray("data");
            int size = jsonArray.length();
            if (size > 0) {
                fragment.successList.setVisibility(View.VISIBLE);
                if (fragment.successEmptyView != null) {
                    fragment.successEmptyView.setVisibility(View.GONE);
                }
                // An empty later page leaves successPage at the last page that returned rows; for
                // example, it stays at 4 after page 5 comes back empty.
                fragment.successPage = page;
                for (int i = 0; i < size; i++) {
                    fragment.successOrders.add(jsonArray.get(i));
                }
                fragment.successList.getAdapter().notifyDataSetChanged();
            }

            // Checked on the total list, so an empty later page keeps the rows already shown.
            if (fragment.successOrders.size() < 1) {
                fragment.successList.setVisibility(View.GONE);
                if (fragment.successEmptyView == null) {
                    // Added once to the list's parent. The code takes child 2 as the refresh
                    // button and binds it to a retry listener.
                    fragment.successEmptyView = (LinearLayout) UiHelper.createEmptyView(fragment.getActivity(), R.mipmap.empty_order, "当前没有订单", "刷新");
                    ((LinearLayout) fragment.successList.getParent()).addView(fragment.successEmptyView);
                    ((Button) fragment.successEmptyView.getChildAt(2)).setOnClickListener(new SuccessTabRetryClickListener(this));
                } else {
                    fragment.successEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException ignored) {
            // A missing "data" array after a page-1 clear leaves the list empty, and this redraws
            // it.
            fragment.successList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode) {
        // Failure leaves the rows and successPage unchanged.
        fragment.refreshLayout.setRefreshing(false);
        if(target != null){
            fragment.stopAnimation(target, animator);
        }
    }
}
