/*
 * Updates the send-code button of SKRetrievePasswordActivity for messages that CountdownTask posts
 * from its Timer thread. A message with what 100 restores the button, and any other value is shown
 * as the seconds remaining.
 */
package com.valvoro.lxm.skmerchant.login;

import android.os.Handler;
import android.os.Message;

import com.valvoro.lxm.skmerchant.R;

class CountdownHandler extends Handler {

    final SKRetrievePasswordActivity activity;

    CountdownHandler(SKRetrievePasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // Countdown messages carry the values 10 down to 1, so they never collide with the reset
        // code 100.
        if (msg.what == 100) {

            // reset button
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.corner2));
            activity.sendCodeButton.setText("获取验证码");

        } else {

            // show countdown text
            activity.sendCodeButton.setText(activity.countdown + "s后重新获取");
        }
    }
}
