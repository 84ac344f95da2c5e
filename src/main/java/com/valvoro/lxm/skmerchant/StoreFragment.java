/*
 * Shows the merchant's shops in a pull-to-refresh list backed by storeList, which StoreListAdapter
 * reads and StoreListCallback fills. Setup runs only while contentView is null: inflate, title
 * bar, views, adapter, then a first load. loadShops sends the shop request through RequestHelper;
 * the callback refills storeList, stops the spinner and calls updateEmptyState. updateEmptyState
 * switches between the list and an empty placeholder and notifies the adapter. Swipe refresh, the
 * placeholder's button and result code 1 from a launched activity all lead back to loadShops.
 */
package com.valvoro.lxm.skmerchant;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout titleBar;
    MainActivity mainActivity;
    LinearLayout contentView;

    RecyclerView recyclerView;
    /**
     * Holds the raw shop entries from the response; the adapter keeps this same list object, so
     * the callback clears and refills it in place rather than assigning a new list.
     */
    List<Object> storeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (contentView == null) {
            contentView = (LinearLayout) inflater.inflate(R.layout.fragment_store, container, false);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
            titleBar = (RelativeLayout) contentView.findViewById(R.id.title_bar);
            mainActivity = (MainActivity) getActivity();
            mainActivity.initTitleBar(contentView, R.mipmap.shop_classification, "店 铺", R.mipmap.new_shop);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(0, mainActivity.dpToPx(50), 0, 0);
                titleBar.setLayoutParams(layoutParams);
            }

            // initViews must run before loadShops: the callback uses swipeRefreshLayout, and
            // updateEmptyState needs listContainer and the adapter.
            initViews();
            loadShops(true);
        }
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checks only the result code, not the request code, so any activity started for a result
        // that returns 1 triggers a full reload; the add-store screen uses request code 100.
        if (resultCode == 1) {
            loadShops(true);
        }
    }

    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout listContainer;

    private LinearLayout emptyView;

    /**
     * Called after every load response. With zero entries it hides the list and shows a freshly
     * built placeholder; with one or more it shows the list and removes any placeholder.
     */
    final void updateEmptyState() {
        if (storeList.size() < 1) {
            recyclerView.setVisibility(View.GONE);

            // Drops the previous placeholder first, so repeated empty loads leave only one in
            // listContainer.
            if (emptyView != null) {
                listContainer.removeView(emptyView);
            }

            emptyView = (LinearLayout) UiHelper.createEmptyView(getActivity(), R.mipmap.empty_shop1, "店铺列表为空，点击右上角+号添加店铺。", "刷 新");

            // After adding, child index 2 of the placeholder is cast to a Button and given a
            // reload listener; this depends on the child order UiHelper.createEmptyView produces.
            listContainer.addView(emptyView);

            ((Button) emptyView.getChildAt(2)).setOnClickListener(new ReloadClickListener(this));
        } else {
            recyclerView.setVisibility(View.VISIBLE);

            if (emptyView != null) {
                listContainer.removeView(emptyView);
            }
        }

        // Runs in both branches so rows are redrawn from the refilled list; the adapter exists
        // only after initRecyclerView has run.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * reload is handed to RequestHelper.requestWithOptionalLoading; onRefresh passes false, while
     * the first load, the activity result and the retry button pass true.
     */
    final void loadShops(boolean reload) {
        RequestHelper.requestWithOptionalLoading(getActivity(), MerchantApi.getShop(), new StoreListCallback(this), reload);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        // The adapter receives the storeList reference itself, which is why updates to storeList
        // show after notifyDataSetChanged.
        recyclerView.setAdapter(new StoreListAdapter(this, mainActivity, R.layout.item_store_list, storeList));
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.srl);
        swipeRefreshLayout.setColorSchemeResources(R.color.AppColor);
        swipeRefreshLayout.setOnRefreshListener(this);

        listContainer = (LinearLayout) contentView.findViewById(R.id.linview);

        // StoreTouchListener returns false for every event, so touches still reach the refresh
        // layout's own handling.
        swipeRefreshLayout.setOnTouchListener(new StoreTouchListener(this));

        // Looked up by the numeric ids 100 and 101 inside contentView; both views must exist there
        // or findViewById returns null and setting the listener throws.
        contentView.findViewById(100).setOnClickListener(new AddStoreClickListener(this));
        contentView.findViewById(101).setOnClickListener(new StoreClassificationClickListener(this));

        initRecyclerView();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with reload set to false.
        loadShops(false);
    }
}
