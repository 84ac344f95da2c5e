/*
 * First step of password recovery. The user enters a phone number, requests an SMS code, and then
 * moves on with phone and code to SKRetrievePassword2Activity. A successful send-code response
 * calls startCountdown, which disables the send button and runs CountdownTask every second. The
 * task and CountdownHandler share countdown, countdownTimer, countdownHandler and sendCodeButton
 * with this activity.
 */
package com.valvoro.lxm.skmerchant.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.UiHelper;

import java.util.Timer;

public class SKRetrievePasswordActivity extends SKBaseActivity implements View.OnClickListener {

    private Button nextButton;
    Button sendCodeButton;
    Timer countdownTimer;
    int countdown;
    private EditText phoneEdit;
    private EditText codeEdit;

    /**
     * Created as a field together with the activity, so its messages are handled on the thread
     * that built the activity rather than on the Timer thread.
     */
    Handler countdownHandler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skretrieve_password);
        initViews();
    }

    @Override
    public void onClick(View v) {

        // Both fields are read for either button, though each branch checks only the values it
        // needs.
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();

        if (v == nextButton) {

            // Only non-emptiness is checked here; the next screen is the one that sends the code
            // to the server.
            if (phone.equals("") || code.equals("")) {

                UiHelper.makeToast(this, "信息不能为空").show();

            } else {

                // 手机号和验证码传给下一页
                startActivity(new Intent(this, SKRetrievePassword2Activity.class)
                        .putExtra("phone", phone)
                        .putExtra("param", code));
            }

        } else if (sendCodeButton == v) {

            if (phone.equals("")) {

                UiHelper.makeToast(this, "信息不能为空").show();

            } else {

                // 向服务器请求验证码
                RequestHelper.requestWithLoading(this, MerchantApi.sendSms(phone),
                        new SendCodeResponseHandler(this));
            }
        }
    }

    private void initViews() {

        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "找回密码", null);

        nextButton = (Button) findViewById(R.id.but);
        sendCodeButton = (Button) findViewById(R.id.but2);
        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.edit1);
        codeEdit = (EditText) findViewById(R.id.edit2);

    }

    final void startCountdown() {

        // Starting at 11 makes the button show 10s down to 1s, then re-enable it after about 11
        // seconds.
        countdown = 11;
        sendCodeButton.setEnabled(false);
        sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner7));
        countdownTimer = new Timer();
        // The first tick comes after one second, then one every second.
        countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
    }

    @Override
    protected void onDestroy() {

        // Cancelling stops the task from touching the button after the activity is destroyed; the
        // null check covers the case where no code was ever sent.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        super.onDestroy();
    }

}
