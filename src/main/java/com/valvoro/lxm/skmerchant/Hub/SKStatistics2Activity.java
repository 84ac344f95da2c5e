/*
 * Result screen for a statistics search. It reads the report type and the JSON search parameters
 * from the intent, sets the headers, icons and title for that type, and sends one of four
 * MerchantApi queries. The matching callback fills the shared items list and totalView.
 * StatisticsListAdapter reads type to choose which fields of each item to show. The views and
 * adapter must exist before any response arrives, because the callbacks use recyclerView's adapter
 * directly.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SKStatistics2Activity extends SKBaseActivity {

    /**
     * Package-visible so the list callbacks can set the total.
     */
    TextView totalView;

    private ImageView icon1;
    private ImageView icon2;


    private TextView header1;
    private TextView header2;
    private TextView header3;

    /**
     * Read by StatisticsListAdapter for each row to choose which JSON keys to show.
     */
    int type;
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced.
     */
    List<Object> items;

    /**
     * Stays null if the searchData extra does not parse as JSON, and it is passed as is to each
     * MerchantApi query.
     */
    JSONObject searchParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skstatistics2);
        this.type = getIntent().getIntExtra("type", 0);

        try {
            searchParams = new JSONObject(getIntent().getStringExtra("searchData"));
        } catch (JSONException e) {

        }
        // Must be created before initViews, which hands this same list to the adapter.
        items = new ArrayList<Object>();
        initViews();
        // Each type from 0 to 3 starts exactly one request. Any other value sends nothing and
        // leaves the list empty.
        if (type == 0) {
            loadOrderList();
        } else if (type == 1) {
            loadTurnoverList();
        } else if (type == 2) {
            loadCustomerList();
        } else if (type == 3) {
            loadSalesList();
        }

    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        icon1 = (ImageView) findViewById(R.id.img1);
        icon2 = (ImageView) findViewById(R.id.img2);

        header1 = (TextView) findViewById(R.id.tv1);
        header2 = (TextView) findViewById(R.id.tv2);
        header3 = (TextView) findViewById(R.id.tv3);

        totalView = (TextView) findViewById(R.id.tv4);
        String title = null;
        // Type 0 keeps the layout's default headers and icons. Only types 1 to 3 relabel them, and
        // only type 3 changes the first column.
        if (type == 0) {
            title = "订单统计";
        } else if (type == 1) {
            title = "营业额统计";
            header2.setText("营业额");
            icon2.setImageDrawable(getResources().getDrawable(R.mipmap.total_turnover));
            header3.setText("营业总额");
        } else if (type == 2) {
            title = "顾客统计";
            header2.setText("新增人数");
            icon2.setImageDrawable(getResources().getDrawable(R.mipmap.new_number));
            header3.setText("新增人数总计");
        } else if (type == 3) {
            title = "销售量统计";
            header1.setText("商品名");
            icon1.setImageDrawable(getResources().getDrawable(R.mipmap.commodity_name));
            header2.setText("销售量");
            icon2.setImageDrawable(getResources().getDrawable(R.mipmap.sales_volume));
            header3.setText("销售量总计");
        }

        this.initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, title, null);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows use the item_hub_list layout and bind from items by position.
        recyclerView.setAdapter(new StatisticsListAdapter(this, this, R.layout.item_hub_list, items));

    }

    private void loadOrderList() {

        // Each loader shows a loading state, sends searchParams through its MerchantApi query, and
        // passes the reply to a callback that appends into items.
        RequestHelper.requestWithLoading(this, MerchantApi.getUserOrderCount(searchParams), new OrderListCallback(this));
    }


    private void loadTurnoverList() {

        RequestHelper.requestWithLoading(this, MerchantApi.getTurnover(searchParams), new TurnoverListCallback(this));
    }


    private void loadCustomerList() {

        RequestHelper.requestWithLoading(this, MerchantApi.getCustomerCount(searchParams), new CustomerListCallback(this));
    }


    private void loadSalesList() {

        RequestHelper.requestWithLoading(this, MerchantApi.getSales(searchParams), new SalesListCallback(this));
    }

}
