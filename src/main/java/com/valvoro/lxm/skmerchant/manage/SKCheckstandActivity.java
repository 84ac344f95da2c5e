/*
 * Shows a pull-to-refresh list of cashiers that is fetched page by page through
 * MerchantApi.getCashiers and handed to CheckstandListCallback. onCreate builds the views and then
 * asks for page 1 with a loading indicator, while a swipe refresh asks for page 1 again without
 * one. Scrolling is watched by CheckstandLoadMoreListener, and animateBottomBar reveals a row's
 * bottom bar and hands its two images to CheckstandTranslationThread.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import java.util.ArrayList;

public class SKCheckstandActivity extends SKBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter holds this same list object, so it has to be changed in place: assigning a new
     * list here would leave the adapter showing the old one.
     */
    ArrayList<Object> items = new ArrayList<>();

    int page;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skcheckstand);

        initViews();
        // initViews must run first, because the request's callback works on views it creates; no
        // click view or animator exists yet, so both are null.
        requestPage(1, null, null, true);

    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "收银台", null);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        refreshLayout.setColorSchemeResources(
                R.color.AppColor
        );
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(new CheckstandAdapter(this, this, R.layout.item_manage_syt, items));
        recyclerView.setOnScrollListener(new CheckstandLoadMoreListener(this));
    }

    /**
     * The page number is sent as text, so page 2 becomes "2"; clickView and objectAnimator are
     * only forwarded to CheckstandListCallback and may be null, as in onCreate and onRefresh.
     */
    void requestPage(final int page, View clickView, ObjectAnimator objectAnimator, boolean loading) {
        RequestHelper.requestWithOptionalLoading(this, MerchantApi.getCashiers(page + ""),
                new CheckstandListCallback(this, clickView, objectAnimator, page), loading);
    }

    /**
     * Both arguments must be non-null; the animation is cancelled before the view is hidden.
     */
    void hideWithAnimator(View clickView, ObjectAnimator objectAnimator) {
        objectAnimator.cancel();
        clickView.setVisibility(View.GONE);
    }

    /**
     * Expects clickView's direct parent to be the row layout that contains the bottom bar with i1
     * and i2.
     */
    void animateBottomBar(final View clickView, final int page) {

        View itemLayout = (View) clickView.getParent();

        RelativeLayout bottom = (RelativeLayout) itemLayout.findViewById(R.id.bottom);
        bottom.setVisibility(View.VISIBLE);

        ImageView i1 = (ImageView) bottom.findViewById(R.id.i1);
        ImageView i2 = (ImageView) bottom.findViewById(R.id.i2);

        // Posting queues the translation on the UI thread, so it runs after the visibility change
        // above has been handled instead of inside this call.
        i1.post(new CheckstandTranslationThread(this, i2, i1, page, bottom));
    }

    @Override
    public void onRefresh() {
        // Refresh reloads from page 1 without the loading indicator, since the swipe spinner
        // already shows progress.
        requestPage(1, null, null, false);
    }


}
