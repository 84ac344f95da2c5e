/*
 * Collects a new shop's details in a form and posts them to the create-shop endpoint when the
 * title bar's right button is pressed. Shop type and industry are chosen from pickers whose lists
 * are fetched on the first tap. submitStore sends whatever text typeText and industryText show at
 * that moment.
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

public class SKAddStoreActivity extends SKBaseActivity implements View.OnClickListener{


    private LinearLayout typeLayout;
    private LinearLayout industryLayout;
    TextView typeText;
    TextView industryText;

    private EditText tagEdit;
    private EditText shopNameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText qqEdit;
    private EditText descEdit;
    private EditText preOrderEdit;

    /**
     * These lists stay null until loaded; while a list is null, a tap on its row issues a request
     * instead of opening the picker.
     */
    List<String> shopTypes;
    List<String> industryTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skadd_store);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the lower fields can
        // still be scrolled into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews();
        // The result starts as cancelled, so leaving this screen returns RESULT_CANCELED unless
        // something later replaces it.
        setResult(RESULT_CANCELED);
    }

    private void initViews(){
        initTitleBar(findViewById(android.R.id.content),R.mipmap.order_black,"新建店铺",R.mipmap.preservation);

        // Id 100 is the title bar's right button, and it submits the shop.
        findViewById(100).setOnClickListener(new StoreSubmitClickListener(this));

        typeLayout = (LinearLayout) findViewById(R.id.l1);
        industryLayout = (LinearLayout) findViewById(R.id.l2);
        typeLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);

        typeText = (TextView) findViewById(R.id.tv1);
        industryText = (TextView) findViewById(R.id.tv2);

        tagEdit = (EditText) findViewById(R.id.e1);
        shopNameEdit = (EditText) findViewById(R.id.e2);
        phoneEdit = (EditText) findViewById(R.id.e3);
        addressEdit = (EditText) findViewById(R.id.e4);
        qqEdit = (EditText) findViewById(R.id.e5);
        descEdit = (EditText) findViewById(R.id.e6);
        preOrderEdit = (EditText) findViewById(R.id.e7);
    }

    /**
     * Sends every field as its raw text with no emptiness check, so an empty field is sent as an
     * empty string. Shop type and industry are sent as their displayed names, not as ids.
     */
    final void submitStore(){
        try {
            JSONObject object = new JSONObject();
            object.put("tag", tagEdit.getText().toString());
            object.put("shop_name",shopNameEdit.getText().toString());
            object.put("phone",phoneEdit.getText().toString());
            object.put("address",addressEdit.getText().toString());
            object.put("qq",qqEdit.getText().toString());
            object.put("shop_description",descEdit.getText().toString());
            object.put("pre_order",preOrderEdit.getText().toString());
            object.put("shop_type",typeText.getText().toString());
            object.put("industry_type",industryText.getText().toString());

            RequestHelper.requestWithLoading(this, MerchantApi.createShop(object), new CreateStoreCallback(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        if(view==typeLayout){
            if(shopTypes==null)
                RequestHelper.requestWithLoading(this, MerchantApi.getShopCategories(),new StoreTypeLoadCallback(this));
            else{
                showPicker(shopTypes,typeText,"店铺分类");
            }
        }
        else if(view==industryLayout){
            if(industryTypes==null)
                RequestHelper.requestWithLoading(this, MerchantApi.getIndustries(), new IndustryTypeLoadCallback(this));
            else{
                showPicker(industryTypes,industryText,"行业类型");
            }
        }
    }

    /**
     * The target TextView is handed to the picker together with the item list and title.
     */
    final void showPicker(List<String> items, TextView textView, String title){
        TextFieldPicker picker = new TextFieldPicker(this,this,items,title,textView);
        picker.show();
    }
}
