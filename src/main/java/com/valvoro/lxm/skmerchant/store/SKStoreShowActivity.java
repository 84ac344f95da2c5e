/*
 * Edits the shop notice and the selection-page settings. The load reads "shop_id" from the "data"
 * extra and requests the current values, passing the answer to ShowSettingsLoadCallback.
 * saveShowSettings builds one body from the two text fields, the open switch and whichever of l2
 * and l3 is picked. It then sends it through updateShopNotice, with ShowSettingsSaveCallback
 * receiving the answer. l2 and l3 behave as a two-choice pick.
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

public class SKStoreShowActivity extends SKBaseActivity implements View.OnClickListener {

    LinearLayout open, l2, l3;
    EditText e1, e2;

    /**
     * Taken from the extra at load time and included in every save body.
     */
    String shop_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skstore_show);
        initViews();
        loadShowSettings();
    }

    private void loadShowSettings() {
        try {
            JSONObject json = new JSONObject(getIntent().getStringExtra("data"));
            shop_id = json.getString("shop_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.requestWithLoading(this,
                MerchantApi.getShopNoticeInfo(shop_id),
                new ShowSettingsLoadCallback(this));
    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "店铺显示", R.mipmap.preservation);
        // right-hand title bar button
        findViewById(100).setOnClickListener(new ShowSettingsSaveClickListener(this));

        open = (LinearLayout) findViewById(R.id.open);
        open.setOnClickListener(this);
        e1 = (EditText) findViewById(R.id.e1);
        e2 = (EditText) findViewById(R.id.e2);
        l2= (LinearLayout) findViewById(R.id.l2);
        l3= (LinearLayout) findViewById(R.id.l3);
        l2.setOnClickListener(this);
        l3.setOnClickListener(this);
    }

    /**
     * The texts of e1 and e2 are sent exactly as typed, empty strings included. The open switch
     * maps to selection_set, with "1" when selected and "0" otherwise.
     */
    final void saveShowSettings() {
        JSONObject json = new JSONObject();
        try {
            json.put("shop_id", shop_id);

            String shop_notice = e1.getText().toString();
            json.put("shop_notice", shop_notice);
            if(open.isSelected()){
                json.put("selection_set", "1");
            }else{
                json.put("selection_set", "0");
            }
            String selection_notice = e2.getText().toString();
            json.put("selection_notice", selection_notice);
            // l2 gives "0" and l3 gives "1". If neither has been picked, shop_typelink_set is left
            // out of the body.
            if(l2.isSelected()){
                json.put("shop_typelink_set", "0");
            }else if(l3.isSelected()){
                json.put("shop_typelink_set", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.requestWithLoading(this,
                MerchantApi.updateShopNotice(json),
                new ShowSettingsSaveCallback(this));
    }

    /**
     * Picking l2 or l3 colours its label with AppColor, shows its child 1 and marks it selected.
     * The other option is greyed, its child 1 is hidden and it is deselected, so at most one stays
     * selected.
     */
    @Override
    public void onClick(View view) {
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
        // Flips open's selection and toasts its name.
        if(view==open){
            CommonUtils.toggleSwitch(open,"选购页面公告",300);
        }
    }

}
