/*
 * Search form for one of four statistics reports, chosen by the type extra. The user sets a start
 * and end time through picker dialogs and, depending on the type, a shop and a payment type. The
 * dialogs write their results into this activity's package-visible TextViews and keep request
 * codes in the view tags. The shop list is fetched only when first needed, through
 * ShopListCallback. The search button packs the chosen values into JSON and opens
 * SKStatistics2Activity with the same type.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SKStatistics1Activity extends SKBaseActivity implements View.OnClickListener {


    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private LinearLayout payTypeLayout;
    private Button searchButton;

    /**
     * These views are package-visible so the picker dialogs and ShopListCallback can write to
     * them. shopView and payTypeView carry the request codes in their tags, not in their text.
     */
    TextView startTimeView;
    TextView endTimeView;
    TextView shopView;
    TextView payTypeView;
    LinearLayout shopLayout;


    private int statType;  //0：订单统计 1：营业额统计 2：顾客统计 3：销售量统计

    /**
     * Stays null until ShopListCallback stores the server's shop_lists array. Its order is the
     * position order that ShopPickerDialog indexes into.
     */
    JSONArray shopList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skstatistics1);
        // Defaults to 0 when the intent has no type extra.
        statType = getIntent().getIntExtra("type", 0);
        initViews();

    }

    private void initViews() {
        startTimeLayout = (LinearLayout)findViewById(R.id.l1);
        endTimeLayout = (LinearLayout)findViewById(R.id.l2);
        shopLayout = (LinearLayout)findViewById(R.id.l3);
        payTypeLayout = (LinearLayout)findViewById(R.id.l4);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);

        String title = null;
        // Each type hides exactly the selectors whose values onClick does not send for it. Type 2
        // shows neither a shop nor a payment type. A value outside 0 to 3 keeps every row and
        // leaves the title null.
        if (statType == 0) {
            title = "订单统计";
            payTypeLayout.setVisibility(View.GONE);
        }
        else if (statType == 1) {
            title = "营业额统计";
        } else if (statType == 2) {
            title = "顾客统计";
            shopLayout.setVisibility(View.GONE);
            payTypeLayout.setVisibility(View.GONE);
        }
        else if (statType == 3) {
            title = "销售量统计";
            payTypeLayout.setVisibility(View.GONE);
        }


        this.initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, title, null);
        searchButton = (Button)findViewById(R.id.but);
        searchButton.setOnClickListener(this);

        startTimeView = (TextView) findViewById(R.id.tv1);
        endTimeView = (TextView)findViewById(R.id.tv2);
        shopView = (TextView)findViewById(R.id.tv3);
        payTypeView = (TextView)findViewById(R.id.tv4);

    }

    @Override
    public void onClick(View view) {
        // The search button is checked first and returns early, so no picker branch runs for it.
        if (view == searchButton) {
            JSONObject postParams = new JSONObject();
            try {
                // Both times are sent as the views' current text. A field the user never picked
                // sends whatever text it started with.
                postParams.put("start_time", startTimeView.getText().toString());
                postParams.put("end_time", endTimeView.getText().toString());
                if ((statType == 0) || (statType == 1) || (statType == 3)) {
                    // The tag is null until a shop is picked. org.json's put with a null value
                    // removes the key rather than storing it.
                    postParams.put("shop_id", shopView.getTag());
                }
                if (statType == 1) {
                    postParams.put("pay_type", payTypeView.getTag());
                }
            } catch (JSONException e) {
                // A JSONException skips only the fields not yet put. The next screen still opens
                // with the fields added so far.
                e.printStackTrace();
            }


            // The parameters travel as a JSON string in the searchData extra, which
            // SKStatistics2Activity.onCreate parses back.
            startActivity(new Intent(this, SKStatistics2Activity.class).putExtra("type", statType).putExtra("searchData", postParams.toString()));
            return;
        }



        if (view == startTimeLayout) {
            new StartTimePickerDialog(this, this).show();

        }
        else if (view == endTimeLayout) {
            Dialog dialog = new EndTimePickerDialog(this, this);
            // The end-time dialog reuses the picker layout and swaps its R.id.img icon before
            // showing. This depends on the DateTimePickerDialog constructor having already set the
            // content view.
            ImageView img1 = (ImageView)dialog.findViewById(R.id.img);
            img1.setImageDrawable(getResources().getDrawable(R.mipmap.end_time));
            dialog.show();

        } else if (view == shopLayout) {
            // The shop list is loaded on first use; the callback clicks again to open the picker
            if (shopList == null) {
                loadShopList();
            }
            else {
                List<String> items = new ArrayList<String>();
                int n = shopList.length();
                // Names are added in shopList order, so a picker position can be looked up
                // directly in shopList.
                for (int i = 0; i<n; i++) {
                    try {
                        JSONObject shopObj = shopList.getJSONObject(i);
                        items.add(shopObj.getString("shop_name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                new ShopPickerDialog(this, this, items, "店铺").show();
            }
        } else if (view == payTypeLayout) {
            // The order of these labels must match the position branches in
            // PayTypePickerDialog.onSelected.
            List<String> items = new ArrayList<String>();
            items.add("总营业额");
            items.add("余额支付");
            items.add("在线支付");
            items.add("货到付款");
            items.add("现金支付");
            new PayTypePickerDialog(this, this, items, "营业额类型").show();

        }
    }


    private void loadShopList() {

        // Shows a loading state while MerchantApi.getShop() runs, then passes the response to
        // ShopListCallback.
        RequestHelper.requestWithLoading(this, MerchantApi.getShop(), new ShopListCallback(this));
    }
}
