/*
 * Edits a shop's basic profile. onCreate builds the views, reads shop_id from the JSON in the
 * "data" extra and requests the shop info, and StoreInfoLoadCallback handles the response.
 * saveShopInfo sends shop_id with the current text of every field to the update endpoint. It runs
 * from the view with id 100 through StoreInfoEditClickListener. A tap on the shop-type or
 * industry-type row fetches that list while its field is null; once it is set, the tap opens a
 * picker that writes the chosen text into the matching TextView.
 */
package com.valvoro.lxm.skmerchant.store;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SKStoreBaseInfoActivity extends SKBaseActivity implements View.OnClickListener {

    String shopId;
    JSONObject shopInfo;

    EditText tagEdit;
    EditText shopNameEdit;
    EditText phoneEdit;
    EditText addressEdit;
    EditText qqEdit;
    EditText descriptionEdit;
    EditText preOrderEdit;

    private LinearLayout shopTypeLayout;
    private LinearLayout industryTypeLayout;

    TextView shopTypeView;
    TextView industryTypeView;
    List<String> shopTypes;
    List<String> industryTypes;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_skstore_base_info);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_RESIZE);
        // Views are found before the load request is sent, so they exist by the time any response
        // is handled.
        initViews();
        readShopIdFromIntent();
    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black,
                "基本信息", R.mipmap.preservation);
        // Clicks on the view with id 100 go to StoreInfoEditClickListener, which receives this
        // activity.
        findViewById(100).setOnClickListener(new StoreInfoEditClickListener(this));

        shopTypeLayout = (LinearLayout) findViewById(R.id.l1);
        industryTypeLayout = (LinearLayout) findViewById(R.id.l2);
        shopTypeLayout.setOnClickListener(this);
        industryTypeLayout.setOnClickListener(this);

        shopTypeView = (TextView) findViewById(R.id.tv1);
        industryTypeView = (TextView) findViewById(R.id.tv2);

        tagEdit = (EditText) findViewById(R.id.e1);
        shopNameEdit = (EditText) findViewById(R.id.e2);
        phoneEdit = (EditText) findViewById(R.id.e3);
        addressEdit = (EditText) findViewById(R.id.e4);
        qqEdit = (EditText) findViewById(R.id.e5);
        descriptionEdit = (EditText) findViewById(R.id.e6);
        preOrderEdit = (EditText) findViewById(R.id.e7);
    }

    private void readShopIdFromIntent() {
        try {
            JSONObject shop = new JSONObject(getIntent().getStringExtra("data"));
            // If the extra cannot be parsed or has no shop_id, the JSONException is printed and
            // shopId stays null. loadShopInfo is still called afterwards.
            shopId = shop.getString("shop_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadShopInfo();
    }

    /**
     * 加载店铺信息
     */
    private void loadShopInfo() {
        // The load request takes shopId and the fixed argument "sale"; StoreInfoLoadCallback gets
        // this activity.
        RequestHelper.requestWithLoading(this, MerchantApi.getShopInfo(shopId, "sale"), new StoreInfoLoadCallback(this));
    }

    /**
     * 保存店铺信息
     */
    final void saveShopInfo() {
        try {
            JSONObject param = new JSONObject();
            // Every value is sent as a string. The shop and industry types are sent as the text
            // shown in their TextViews.
            param.put("shop_id", shopId);
            param.put("tag", tagEdit.getText().toString());
            param.put("shop_name", shopNameEdit.getText().toString());
            param.put("phone", phoneEdit.getText().toString());
            param.put("address", addressEdit.getText().toString());
            param.put("qq", qqEdit.getText().toString());
            param.put("shop_description", descriptionEdit.getText().toString());
            param.put("pre_order", preOrderEdit.getText().toString());
            param.put("shop_type", shopTypeView.getText().toString());
            param.put("industry_type", industryTypeView.getText().toString());

            // The request is sent only if every put above succeeded; a JSONException skips it.
            RequestHelper.requestWithLoading(this, MerchantApi.updateShop(param), new StoreInfoSaveCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == shopTypeLayout) {
            // While the list is still null, a tap only starts the fetch, and
            // StoreShopTypeLoadCallback gets this activity. The picker opens from this branch only
            // once shopTypes has been set.
            if (shopTypes == null) {
                RequestHelper.requestWithLoading(this, MerchantApi.getShopCategories(), new StoreShopTypeLoadCallback(this));
            } else {
                showOptionsDialog(shopTypes, shopTypeView, "店铺分类");
            }
        } else if (view == industryTypeLayout) {
            if (industryTypes == null) {
                // The industry row follows the same rule: it fetches while industryTypes is null
                // and shows the picker after that.
                RequestHelper.requestWithLoading(this, MerchantApi.getIndustries(), new StoreIndustryTypeLoadCallback(this));
            } else {
                showOptionsDialog(industryTypes, industryTypeView, "行业类型");
            }
        }
    }

    /**
     * 从选项列表中选择1项, 设置指定的TextView
     */
    final void showOptionsDialog(List<String> options, TextView target, String title) {
        // The picker receives the options, the title and the target TextView that the chosen item
        // is written into.
        StoreTextPicker dialog = new StoreTextPicker(this, this, options, title, target);
        dialog.show();
    }

}
