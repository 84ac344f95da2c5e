/*
 * Lists either one shop's goods categories (type 0, the default) or the shop categories (any other
 * type), chosen by the "type" extra. Only type 0 reads shop_id from the "data" extra, because the
 * goods-type load and delete requests take it. onResume reloads the list each time the screen
 * comes back, and the load callbacks receive this activity, which exposes items and refreshList.
 * Deletions go through deleteShopCategory or deleteGoodsCategory, each passing the adapter and
 * item index on to its callback.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.UiHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SKStoreClassificationActivity extends SKBaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout rootLayout;
    private View emptyView;

    List<Object> items;
    BaseListAdapter adapter;
    int type;//0为商品分类，1为店铺分类
    String shopId;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_commodity_classification);
        // A missing extra gives 0, so the screen falls back to goods categories.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            JSONObject shop = null;
            try {
                shop = new JSONObject(getIntent().getStringExtra("data"));
                shopId = shop.getString("shop_id");
            } catch (JSONException e) {
                // On a parse failure shopId stays null, and the goods requests are still made with
                // it.
                e.printStackTrace();
            }
        }

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of onCreate refreshes the list after returning from another
        // screen as well as on first show.
        loadCategories();
    }

    /**
     * 加载店铺分类或商品分类
     */
    private void loadCategories() {
        if (type == 0) {
            RequestHelper.requestWithLoading(this, MerchantApi.getGoodsTypes(shopId), new StoreGoodsTypeLoadCallback(this));
        } else {
            RequestHelper.requestWithLoading(this, MerchantApi.getShopCategories(), new StoreTypeListLoadCallback(this));
        }
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.rootview);
        if (type == 0) {
            initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black,
                    "商品分类", R.mipmap.new_shop);
        } else {
            initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black,
                    "店铺分类", R.mipmap.new_shop);
        }

        // The title bar's add button (view id 100) has its own listener; the empty view's create
        // button uses EmptyListAddClassificationClickListener.
        findViewById(100).setOnClickListener(new TitleAddClassificationClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        // items must be set before this runs. An empty list hides the RecyclerView and adds an
        // empty view with a create button, once. A non-empty list removes any empty view and
        // builds a fresh layout manager and adapter each time.
        if (items.size() < 1) {
            if (emptyView != null) {
                return;
            }
            recyclerView.setVisibility(View.GONE);
            emptyView = UiHelper.createEmptyView(this, R.mipmap.empty_shop1,
                    "当前列表为空，请点击下面按钮或右上角+号按钮进行新建。", "新建分类");
            rootLayout.addView(emptyView);
            emptyView.findViewById(R.id.but).setOnClickListener(new EmptyListAddClassificationClickListener(this));
        } else {
            if (emptyView != null) {
                rootLayout.removeView(emptyView);
                emptyView = null;
            }
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new StoreClassificationListAdapter(this, this, R.layout.item_store_list2, items);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 1 to 4 show a toast; for example RESULT_OK (-1) or RESULT_CANCELED (0)
        // shows nothing. The list itself reloads in onResume afterwards.
        if (resultCode == 1) {
            UiHelper.makeToast(this, "新建商品分类成功").show();
        } else if (resultCode == 2) {
            UiHelper.makeToast(this, "新建店铺分类成功").show();
        } else if (resultCode == 3) {
            UiHelper.makeToast(this, "修改商品分类成功").show();
        } else if (resultCode == 4) {
            UiHelper.makeToast(this, "修改店铺分类成功").show();
        }
    }

    //删除店铺分类
    final void deleteShopCategory(BaseListAdapter adapter, int itemIndex, String typeId) {
        // Shop categories are deleted by typeId alone.
        RequestHelper.requestWithLoading(this, MerchantApi.destroyShopCategory(typeId),
                new DeleteStoreClassificationCallback(this, itemIndex, adapter));
    }

    //删除商品分类
    final void deleteGoodsCategory(BaseListAdapter adapter, int itemIndex, String typeId) {
        // Goods categories also need shopId, which is only set when type is 0.
        RequestHelper.requestWithLoading(this, MerchantApi.destroyGoodsType(shopId, typeId),
                new DeleteGoodsClassificationCallback(this, itemIndex, adapter));
    }
}
