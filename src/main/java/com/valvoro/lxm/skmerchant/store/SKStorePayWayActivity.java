/*
 * Edits which payment methods a shop accepts. The load reads "shop_id" from the "data" extra and
 * requests the current payment settings, handing the answer to PayWayLoadCallback. Taps on the
 * four switches only flip them locally through CommonUtils.toggleSwitch. savePayWaySettings reads
 * the switches' selection states and sends them as "1"/"0" flags, with PayWaySaveCallback
 * receiving the answer. The l3 row shows or hides the rows l31 and l32.
 */
package com.valvoro.lxm.skmerchant.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SKStorePayWayActivity extends SKBaseActivity implements View.OnClickListener {


    LinearLayout open,open2,open3,open4,l3;
    RelativeLayout l31,l32;
    boolean expanded;

    /**
     * Set from the extra in loadPayWaySettings. It is then reused in the body that
     * savePayWaySettings sends.
     */
    String shop_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skstore_pay_way);
        initViews();
        loadPayWaySettings();
    }

    /**
     * If parsing fails, the exception is printed and the request still goes out with shop_id as it
     * was before the failure.
     */
    private void loadPayWaySettings() {
        try {
            JSONObject json = new JSONObject(getIntent().getStringExtra("data"));
            shop_id = json.getString("shop_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.requestWithLoading(this,
                MerchantApi.getShopPaymentInfo(shop_id),
                new PayWayLoadCallback(this));
    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "支付方式", R.mipmap.preservation);
        // right-hand title bar button
        findViewById(100).setOnClickListener(new PayWayClickListener(this));

        open = (LinearLayout) findViewById(R.id.open);
        open2 = (LinearLayout) findViewById(R.id.open2);
        open3 = (LinearLayout) findViewById(R.id.open3);
        open4 = (LinearLayout) findViewById(R.id.open4);

        open.setOnClickListener(this);
        open2.setOnClickListener(this);
        open3.setOnClickListener(this);
        open4.setOnClickListener(this);

        l3= (LinearLayout) findViewById(R.id.l3);
        l31= (RelativeLayout) findViewById(R.id.l31);
        l32= (RelativeLayout) findViewById(R.id.l32);
        l3.setOnClickListener(this);
        l31.setOnClickListener(this);
        l32.setOnClickListener(this);
    }

    /**
     * Maps the switches to flags: open3 to is_dentify, open4 to is_accounts, open2 to is_wechat
     * and open to is_alipay. A selected switch gives "1", anything else "0". For example, with
     * only open2 selected the body carries is_wechat "1" and the other three "0", plus shop_id.
     */
    final void savePayWaySettings() {
        JSONObject json = new JSONObject();
        try {
            json.put("shop_id", shop_id);
            if(open3.isSelected()){
                json.put("is_dentify","1");
            }else{
                json.put("is_dentify","0");
            }
            if(open4.isSelected()){
                json.put("is_accounts","1");
            }else{
                json.put("is_accounts","0");
            }
            if(open2.isSelected()){
                json.put("is_wechat","1");
            }else{
                json.put("is_wechat","0");
            }
            if(open.isSelected()){
                json.put("is_alipay","1");
            }else{
                json.put("is_alipay","0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.requestWithLoading(this,
                MerchantApi.updateShopPayment(json),
                new PayWaySaveCallback(this));
    }

    @Override
    public void onClick(View view) {
        // "expanded" starts false, so the first tap expands l31 and l32 and swaps the icon at child 1 of
        // l3. The next tap collapses them again.
        if(view==l3){
            if(expanded){
                expanded=false;
                ((ImageView)l3.getChildAt(1)).setImageDrawable(getResources().getDrawable(R.mipmap.shouqi));
                l31.setVisibility(View.GONE);
                l32.setVisibility(View.GONE);
            }else{
                expanded=true;
                ((ImageView)l3.getChildAt(1)).setImageDrawable(getResources().getDrawable(R.mipmap.shouqi2));
                l31.setVisibility(View.VISIBLE);
                l32.setVisibility(View.VISIBLE);
            }
        }
        // Tapping a switch flips its selection and toasts its name.
        if(view==open){
            CommonUtils.toggleSwitch(open,"支付宝支付",300);
        }
        if(view==open2){
            CommonUtils.toggleSwitch(open2,"微信支付",300);
        }
        if(view==open3){
            CommonUtils.toggleSwitch(open3,"货到付款",300);
        }
        if(view==open4){
            CommonUtils.toggleSwitch(open4,"余额支付",300);
        }
    }
}
