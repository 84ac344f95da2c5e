/*
 * Handler that opens the login screen and closes the welcome screen on any message, whatever its
 * contents. The no-argument constructor binds it to the Looper of the thread that creates it.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valvoro.lxm.skmerchant.login.SKLoginActivity;

class WelcomeJumpHandler extends Handler {

    final SKWelcomeActivity activity;

    WelcomeJumpHandler(SKWelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.startActivity(new Intent(activity, SKLoginActivity.class));
        activity.finish();
    }
}
