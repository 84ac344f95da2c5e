/*
 * Shows a shop's goods categories in one list and the goods of one category in a second list. The
 * shop id comes from the JSON string in the intent's "data" extra. Categories load once at
 * creation, and goods load for a category through loadGoods. Whenever the screen resumes with a
 * category recorded in selectedCategory, its goods are fetched again. The title bar's right button
 * is handled by AddGoodsClickListener.
 */
package com.valvoro.lxm.skmerchant.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.ColorDividerDecoration;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SKAllClassificationActivity extends SKBaseActivity {

    String shopId;
    private RecyclerView categoryList; //分类栏目
    private RecyclerView goodsList; //当前分类下的商品列表
    List<Object> categories; //当前商店所有的商品分类
    private List<Object> goods;
    int indicatorOffset;

    /**
     * Read by onResume; while it is null, resuming fetches no goods.
     */
    String selectedCategory;

    View indicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skall_classification);
        initData();
        initViews();
        // loadCategories runs after initViews because showCategories notifies categoryList's
        // adapter, which initViews sets.
        loadCategories();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, when selectedCategory is still null, so no
        // goods request is made then.
        if(selectedCategory!=null)
            loadGoods(selectedCategory);
        //返回页面时重新加载当前分类的商品列表
    }

    private void initData(){
        indicatorOffset = 0;
        try {
            // If parsing fails, the exception is logged and shopId stays null, and the later
            // requests still use it.
            JSONObject shop = new JSONObject(getIntent().getStringExtra("data"));
            shopId = shop.getString("shop_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        categories = new ArrayList<>();
        goods = new ArrayList<>();
    }

    private void loadCategories(){
        RequestHelper.requestWithLoading(this, MerchantApi.getGoodsTypes(shopId), new AllClassificationLoadCallback(this));
    }

    void loadGoods(String typeId){
        RequestHelper.requestWithLoading(this, MerchantApi.getGoods(shopId,typeId), new GoodsListLoadCallback(this));
    }

    /**
     * Appends to categories without clearing it, so each call adds to the entries already there.
     */
    void showCategories(JSONArray array){
        for(int i=0;i<array.length();i++){
            try {
                categories.add(array.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        categoryList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object instead of assigning a new one, then notifies
     * goodsList's adapter.
     */
    void showGoods(JSONArray array){
        goods.removeAll(goods);
        for(int i=0;i<array.length();i++){
            try {
                goods.add(array.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        goodsList.getAdapter().notifyDataSetChanged();
    }

    private void initViews(){
        initTitleBar(findViewById(android.R.id.content),R.mipmap.order_black,"全部商品",R.mipmap.new_shop);

        findViewById(100).setOnClickListener(new AddGoodsClickListener(this));

        indicatorView = findViewById(R.id.v);

        categoryList = (RecyclerView) findViewById(R.id.recyclerview);
        goodsList = (RecyclerView) findViewById(R.id.recyclerview2);

        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(new ClassificationTypeAdapter(this, this, R.layout.layout_text_view, categories));
        categoryList.addItemDecoration(new ColorDividerDecoration(this, LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.AppBackgroundColor2)));

        goodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsList.setAdapter(new GoodsListAdapter(this, this, R.layout.item_store_list2, goods));
    }
}
