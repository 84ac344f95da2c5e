/*
 * Login button on the last guide page. It opens the login screen and finishes the welcome
 * activity, so Back does not return to the guide.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Intent;
import android.view.View;

import com.valvoro.lxm.skmerchant.login.SKLoginActivity;

class WelcomeLoginClickListener implements View.OnClickListener {

    final SKWelcomeActivity activity;

    WelcomeLoginClickListener(SKWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SKLoginActivity.class));
        activity.finish();
    }
}
