/*
 * Edits a shop's delivery-fee settings: starting price, delivery fee, a switch for delivering
 * orders below the starting price, and an l2/l3 pick. The load reads "shop_id" from the "data"
 * extra and requests the current values, handing the answer to DeliveryFeeLoadCallback.
 * saveShippingSettings collects the fields and sends them through updateShopSendPrice, with
 * DeliveryFeeSaveCallback receiving the answer. Tapping l2 or l3 makes that one the sole
 * highlighted, selected option.
 */
package com.valvoro.lxm.skmerchant.store;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SKStoreWaiSongFeiActivity extends SKBaseActivity implements View.OnClickListener {

    EditText e1,e2;
    LinearLayout l2,l3;
    LinearLayout open;

    /**
     * Read from the extra during loading and put first into every save body.
     */
    String shop_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skstore_wai_song_fei);
        initViews();
        loadShippingSettings();
    }

    private void loadShippingSettings() {
        try {
            JSONObject json = new JSONObject(getIntent().getStringExtra("data"));
            shop_id = json.getString("shop_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.requestWithLoading(this,
                MerchantApi.getShopSendPriceInfo(shop_id),
                new DeliveryFeeLoadCallback(this));
    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "外送费", R.mipmap.preservation);
        // right-hand title bar button
        findViewById(100).setOnClickListener(new DeliveryFeeSaveClickListener(this));

        e1=(EditText)findViewById(R.id.e1);
        e2=(EditText)findViewById(R.id.e2);
        l2=(LinearLayout)findViewById(R.id.l2);
        l3=(LinearLayout)findViewById(R.id.l3);
        open=(LinearLayout)findViewById(R.id.open);

        l2.setOnClickListener(this);
        l3.setOnClickListener(this);
        open.setOnClickListener(this);
        // Starts selected, so unfull_price_set is "1" unless the load or a tap turns it off.
        open.setSelected(true);
    }

    /**
     * e1 becomes starting_price and e2 becomes out_send_price, both sent as raw text. The open
     * switch gives unfull_price_set "1" when selected and "0" otherwise.
     */
    final void saveShippingSettings() {
        JSONObject json = new JSONObject();
        try {
            json.put("shop_id", shop_id);
            String starting_price = e1.getText().toString();
            json.put("starting_price", starting_price);
            if(open.isSelected()){
                json.put("unfull_price_set","1");
            }else{
                json.put("unfull_price_set","0");
            }
            String out_send_price = e2.getText().toString();
            json.put("out_send_price", out_send_price);
            // l2 gives "0" and l3 gives "1". With neither picked, full_price_set is omitted.
            if(l2.isSelected()){
                json.put("full_price_set","0");
            }else if(l3.isSelected()){
                json.put("full_price_set","1");
            }

            // The request is made inside the try, so it goes out only if every put before it
            // succeeded.
            RequestHelper.requestWithLoading(this,
                    MerchantApi.updateShopSendPrice(json),
                    new DeliveryFeeSaveCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if(view == open){
            CommonUtils.toggleSwitch(open,"起送价不足照样送",300);
        }
        // Highlights l2 in AppColor, shows its child 1 and selects it, while l3 is greyed, its
        // child 1 hidden and deselected. The l3 branch below mirrors this.
        if(view == l2){
            ((TextView)l2.getChildAt(0)).setTextColor(getResources().getColor(R.color.AppColor));
            l2.getChildAt(1).setVisibility(View.VISIBLE);
            l2.setSelected(true);
            ((TextView)l3.getChildAt(0)).setTextColor(Color.parseColor("#666666"));
            l3.getChildAt(1).setVisibility(View.GONE);
            l3.setSelected(false);
        }
        if(view == l3){
            ((TextView)l3.getChildAt(0)).setTextColor(getResources().getColor(R.color.AppColor));
            l3.getChildAt(1).setVisibility(View.VISIBLE);
            l3.setSelected(true);
            ((TextView)l2.getChildAt(0)).setTextColor(Color.parseColor("#666666"));
            l2.getChildAt(1).setVisibility(View.GONE);
            l2.setSelected(false);
        }
    }
}
