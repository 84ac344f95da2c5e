/*
 * Screen for adding or editing either a goods type or a shop type, chosen by the intent extras
 * "type" and "type2". onCreate reads those extras and, when editing, parses the "data" extra into
 * classificationData. initViews then wires the views and prefills them. Goods types also use a
 * week picker and three tabs whose choice is kept in selectedTab; shop types hide that part. The
 * submit button routes to one of four request methods, each sending the typed text to a
 * MerchantApi call with its own callback.
 */
package com.valvoro.lxm.skmerchant.store;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SKAddClassificationActivity extends SKBaseActivity implements View.OnClickListener {

    // type: 0 = add, 1 = edit; type2: 0 = goods type, 1 = shop type
    private int type;
    private int type2;
    private Button submitButton;
    private EditText nameInput;
    private EditText tagInput;
    TextView weekText;
    /**
     * Sent as its decimal string, "0", "1" or "2", in both goods-type requests, and set only by
     * the tab branches of onClick.
     */
    private int selectedTab = 0;
    private LinearLayout layoutTab0;
    private LinearLayout layoutTab1;
    private LinearLayout layoutTab2;
    private LinearLayout layoutWeek;
    private LinearLayout layoutAll;
    /**
     * Parsed only when type is 1; the edit branches read their prefill fields and the item id from
     * it.
     */
    private JSONObject classificationData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_classification);

        // Missing extras default to 0, which the code treats as adding a goods type.
        type = this.getIntent().getIntExtra("type", 0);
        type2 = this.getIntent().getIntExtra("type2", 0);

        if (type == 1) {
            try {
                // The "data" extra must hold the JSON text of the item being edited; a parse error
                // is swallowed and leaves this field unset.
                classificationData = new JSONObject(getIntent().getStringExtra("data"));
            } catch (JSONException e) {
                // ignored
            }
        }

        initViews();
    }

    private void initViews() {
        submitButton = (Button) findViewById(R.id.but);
        nameInput = (EditText) findViewById(R.id.e1);
        tagInput = (EditText) findViewById(R.id.e2);
        weekText = (TextView) findViewById(R.id.e3);
        submitButton.setOnClickListener(this);

        layoutAll = (LinearLayout) findViewById(R.id.l);
        layoutTab0 = (LinearLayout) findViewById(R.id.l0);
        layoutTab1 = (LinearLayout) findViewById(R.id.l1);
        layoutTab2 = (LinearLayout) findViewById(R.id.l2);
        // Any type other than 0 gets the edit title.
        String title = type == 0 ? "新增类别" : "修 改";
        initTitleBar(this.findViewById(android.R.id.content), R.mipmap.order_black, title, null);

        layoutWeek = (LinearLayout) findViewById(R.id.l3);
        // Only goods types wire the week picker and the three tabs; shop types get no tab
        // listeners and hide layoutWeek and layoutAll.
        if (type2 == 0) {
            weekText.setOnClickListener(new WeekPickerClickListener(this));
            layoutTab0.setOnClickListener(this);
            layoutTab1.setOnClickListener(this);
            layoutTab2.setOnClickListener(this);
        } else {
            layoutWeek.setVisibility(View.GONE);
            layoutAll.setVisibility(View.GONE);
        }

        if (type == 1 && type2 == 0) {
            try {
                nameInput.setText(classificationData.getString("type_name"));
                tagInput.setText(classificationData.getString("tag"));
                weekText.setText(classificationData.getString("week"));

                // performClick goes through onClick, so selectedTab and the tab highlight are set
                // in one place. This relies on the tab listeners having been attached above for
                // type2 0. A value of "0" picks tab 0, "1" picks tab 1, and any other value picks
                // tab 2.
                String isWeekshow = classificationData.getString("is_weekshow");
                if (isWeekshow.equals("0")) {
                    layoutTab0.performClick();
                } else if (isWeekshow.equals("1")) {
                    layoutTab1.performClick();
                } else {
                    layoutTab2.performClick();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 1 && type2 == 1) {
            try {
                nameInput.setText(classificationData.getString("shop_type_name"));
                tagInput.setText(classificationData.getString("shop_type_no"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each tab branch shows the second child of the chosen tab and hides it in the other two. It
     * also colours the first child, a TextView, #66ccff for the chosen tab and #999999 for the
     * rest, so the tab layouts must keep that child order.
     */
    @Override
    public void onClick(View v) {
        if (v == layoutTab0) {
            selectedTab = 0;
            layoutTab0.getChildAt(1).setVisibility(View.VISIBLE);
            layoutTab1.getChildAt(1).setVisibility(View.GONE);
            layoutTab2.getChildAt(1).setVisibility(View.GONE);
            ((TextView) layoutTab0.getChildAt(0)).setTextColor(Color.parseColor("#66ccff"));
            ((TextView) layoutTab1.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
            ((TextView) layoutTab2.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
        } else if (v == layoutTab1) {
            selectedTab = 1;
            layoutTab0.getChildAt(1).setVisibility(View.GONE);
            layoutTab1.getChildAt(1).setVisibility(View.VISIBLE);
            layoutTab2.getChildAt(1).setVisibility(View.GONE);
            ((TextView) layoutTab0.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
            ((TextView) layoutTab1.getChildAt(0)).setTextColor(Color.parseColor("#66ccff"));
            ((TextView) layoutTab2.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
        } else if (v == layoutTab2) {
            selectedTab = 2;
            layoutTab0.getChildAt(1).setVisibility(View.GONE);
            layoutTab1.getChildAt(1).setVisibility(View.GONE);
            layoutTab2.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) layoutTab0.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
            ((TextView) layoutTab1.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
            ((TextView) layoutTab2.getChildAt(0)).setTextColor(Color.parseColor("#66ccff"));
        } else if (v == submitButton) {
            // Picks one of four submits from type and type2; any other combination sends nothing.
            if (type == 0) {
                if (type2 == 0) {
                    submitAdd();
                } else if (type2 == 1) {
                    submitAddShopType();
                }
            } else if (type == 1) {
                if (type2 == 0) {
                    try {
                        // Goods types are keyed by "goods_type_id", and shop types below by "id";
                        // a missing key is printed and no request is sent.
                        submitUpdate(classificationData.getString("goods_type_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (type2 == 1) {
                    try {
                        submitUpdateShopType(classificationData.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sends the typed name and tag as they stand, along with the "shop_id" extra, selectedTab as a
     * string (tab 2 gives "2") and the week text.
     */
    private void submitAdd() {
        String name = nameInput.getText().toString();
        String tag = tagInput.getText().toString();
        RequestHelper.requestWithLoading(this, MerchantApi.createGoodsType(this.getIntent().getStringExtra("shop_id"), ("" + selectedTab), name, tag, weekText.getText().toString()), new AddClassificationCallback(this));
    }

    /**
     * Same fields as submitAdd, but in this call the goods type id comes first and shop_id comes
     * last.
     */
    private void submitUpdate(String goodsTypeId) {
        String name = nameInput.getText().toString();
        String tag = tagInput.getText().toString();
        RequestHelper.requestWithLoading(this, MerchantApi.updateGoodsType(goodsTypeId, ("" + selectedTab), name, tag, weekText.getText().toString(), this.getIntent().getStringExtra("shop_id")), new ModifyClassificationCallback(this));
    }

    /**
     * Shop categories send only the name and the tag text, with no shop id, tab or week.
     */
    private void submitAddShopType() {
        String name = nameInput.getText().toString();
        String tag = tagInput.getText().toString();
        RequestHelper.requestWithLoading(this, MerchantApi.createShopCategory(name, tag), new CreateStoreClassificationCallback(this));
    }

    /**
     * Updates the shop category with this id from the same two inputs.
     */
    private void submitUpdateShopType(String typeId) {
        String name = nameInput.getText().toString();
        String tag = tagInput.getText().toString();
        RequestHelper.requestWithLoading(this, MerchantApi.updateShopCategory(typeId, name, tag), new ModifyStoreClassificationCallback(this));
    }
}
