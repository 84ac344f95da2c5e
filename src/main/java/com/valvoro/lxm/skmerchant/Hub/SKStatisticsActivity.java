/*
 * Statistics entry screen. On create it requests MerchantApi.getUserCount, and SummaryCallback
 * writes the order, amount and customer figures into three package-visible TextViews. Four cards
 * each open SKStatistics1Activity with a type extra from 0 to 3. SKStatistics1Activity and
 * SKStatistics2Activity both branch on that type to choose the report.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

public class SKStatisticsActivity extends SKBaseActivity implements View.OnClickListener {

    private LinearLayout orderCard;
    private LinearLayout turnoverCard;
    private LinearLayout customerCard;
    private LinearLayout salesCard;

    /**
     * Package-visible so SummaryCallback can set their text.
     */
    TextView orderCountView;
    TextView amountView;
    TextView customerView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skstatistics);


        // initViews must run before loadSummary, so the TextViews exist when the callback writes
        // to them.
        initViews();

        loadSummary();
    }

    private void loadSummary() {

        // Shows a loading state while the summary request runs.
        RequestHelper.requestWithLoading(this, MerchantApi.getUserCount(), new SummaryCallback(this));

    }


    private void initViews() {
        this.initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "统 计", null);
        // l1 to l4 are the four cards. The type each one sends is fixed in onClick.
        orderCard = (LinearLayout)findViewById(R.id.l1);
        turnoverCard = (LinearLayout)findViewById(R.id.l2);
        customerCard = (LinearLayout)findViewById(R.id.l3);
        salesCard = (LinearLayout)findViewById(R.id.l4);

        orderCard.setOnClickListener(this);
        turnoverCard.setOnClickListener(this);
        customerCard.setOnClickListener(this);
        salesCard.setOnClickListener(this);

        orderCountView = (TextView)findViewById(R.id.tv1);
        amountView = (TextView)findViewById(R.id.tv2);
        customerView = (TextView)findViewById(R.id.tv3);

    }

    @Override
    public void onClick(View view) {
        // The type numbers sent here must match the branches in SKStatistics1Activity,
        // SKStatistics2Activity and StatisticsListAdapter: 0 for orders, 1 for turnover, 2 for
        // customers and 3 for sales.
        if (view == orderCard) {
            startActivity(new Intent(this, SKStatistics1Activity.class).putExtra("type", 0));
        }
        else if (view == turnoverCard) {
            startActivity(new Intent(this, SKStatistics1Activity.class).putExtra("type", 1));
        }
        else if (view == customerCard) {
            startActivity(new Intent(this, SKStatistics1Activity.class).putExtra("type", 2));
        }
        else if (view == salesCard) {
            startActivity(new Intent(this, SKStatistics1Activity.class).putExtra("type", 3));
        }
    }


}
