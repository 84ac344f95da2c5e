/*
 * Search form for orders. onCreate reads search_type from the intent, then initViews binds the
 * inputs and routes every clickable view to this activity's onClick. Two date-picker dialogs fill
 * the start and end times, and reset blanks all six text fields. Search packs the fields into a
 * JSONObject and passes it as a string extra to SKOrderSearchResultActivity, together with the
 * same search type. A search type of 1 relabels the third and fourth inputs and sends them under
 * different keys.
 */
package com.valvoro.lxm.skmerchant.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.SKBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单搜索页
 */
public class SKOrderSearchActivity extends SKBaseActivity implements View.OnClickListener {
    EditText orderNoInput;
    EditText customerIdInput;
    /**
     * Sent as desks_value when searchType is 1, and as customer_name otherwise.
     */
    EditText desksOrNameInput;
    /**
     * Sent as desks when searchType is 1, and as customer_phone otherwise.
     */
    EditText desksOrPhoneInput;
    LinearLayout startTimeLayout;
    LinearLayout endTimeLayout;
    TextView startTimeText;
    TextView endTimeText;
    /**
     * areaLabel and deskLabel are only looked up when searchType is 1, and stay null otherwise.
     */
    TextView areaLabel;
    TextView deskLabel;
    Button resetButton;
    Button searchButton;
    int searchType;  //搜索类型，为1时按区域和桌号搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_skorder_search);
        // A missing extra defaults to 0, which gives the customer name and phone form.
        this.searchType = this.getIntent().getIntExtra("search_type", 0);
        this.initViews();
    }

    private void initViews() {
        this.initTitleBar(this.findViewById(android.R.id.content), R.mipmap.order_black, "订单搜索", null);
        this.startTimeLayout = (LinearLayout) this.findViewById(R.id.l1);
        this.endTimeLayout = (LinearLayout) this.findViewById(R.id.l2);
        this.startTimeLayout.setOnClickListener(this);
        this.endTimeLayout.setOnClickListener(this);
        this.orderNoInput = (EditText) this.findViewById(R.id.e1);
        this.customerIdInput = (EditText) this.findViewById(R.id.e2);
        this.desksOrNameInput = (EditText) this.findViewById(R.id.e3);
        this.desksOrPhoneInput = (EditText) this.findViewById(R.id.e4);
        this.startTimeText = (TextView) this.findViewById(R.id.t1);
        this.endTimeText = (TextView) this.findViewById(R.id.t2);
        this.resetButton = (Button) this.findViewById(R.id.but);
        this.searchButton = (Button) this.findViewById(R.id.but2);
        this.resetButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        if (this.searchType == 1) {
            this.areaLabel = (TextView) this.findViewById(R.id.tv1);
            this.deskLabel = (TextView) this.findViewById(R.id.tv2);
            this.areaLabel.setText("区域");
            this.deskLabel.setText("桌号");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.startTimeLayout) {
            new StartDatePickListener(this, this).show();
        } else if (view == this.endTimeLayout) {
            // The end-time dialog has its img view set to the end_time drawable before it is
            // shown; the start dialog is shown unchanged.
            Dialog endDialog = new EndDatePickListener(this, this);
            ((ImageView) endDialog.findViewById(R.id.img)).setImageDrawable(
                    this.getResources().getDrawable(R.mipmap.end_time)
            );
            endDialog.show();
        } else if (view == this.resetButton) {
            this.orderNoInput.setText("");
            this.customerIdInput.setText("");
            this.desksOrNameInput.setText("");
            this.desksOrPhoneInput.setText("");
            this.startTimeText.setText("");
            this.endTimeText.setText("");
        } else if (view == this.searchButton) {
            // Every key is always written, so blank fields reach the result screen as empty
            // strings rather than as missing keys.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("order_no", this.orderNoInput.getText().toString());
                jsonObject.put("customer_id", this.customerIdInput.getText().toString());
                // Example: with searchType 1, inputs "A" and "12" become desks_value "A" and desks
                // "12"; with any other type they would be customer_name and customer_phone.
                if (this.searchType == 1) {
                    jsonObject.put("desks_value", this.desksOrNameInput.getText().toString());
                    jsonObject.put("desks", this.desksOrPhoneInput.getText().toString());
                } else {
                    jsonObject.put("customer_name", this.desksOrNameInput.getText().toString());
                    jsonObject.put("customer_phone", this.desksOrPhoneInput.getText().toString());
                }
                jsonObject.put("order_time_start", this.startTimeText.getText().toString());
                jsonObject.put("order_time_end", this.endTimeText.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The criteria travel as a string extra named data, so the result activity has to
            // parse the JSON back out.
            this.startActivity(
                    new Intent(this, SKOrderSearchResultActivity.class)
                            .putExtra("data", jsonObject.toString())
                            .putExtra("search_type", this.searchType)
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
