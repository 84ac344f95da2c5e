/*
 * Shows the outcome of a write-off code passed in the "code" extra: the code "123456" hides the
 * failure layout and leaves the success layout, and any other code does the opposite.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.SKBaseActivity;

public class SKHandHeXiaoResultActivity extends SKBaseActivity {

    private String verifyCode;

    private LinearLayout successLayout;
    private LinearLayout failureLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skhand_he_xiao_result);

        // The starting intent must carry "code"; without it this is null and the equals call below
        // would throw.
        verifyCode = getIntent().getStringExtra("code");

        // initViews has to run before the branch below because it is what assigns both layouts.
        initViews();

        if (verifyCode.equals("123456")) {
            failureLayout.setVisibility(View.GONE);
        } else {
            successLayout.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "核销结果", null);

        successLayout = (LinearLayout) findViewById(R.id.l1);
        failureLayout = (LinearLayout) findViewById(R.id.l2);
    }

}
