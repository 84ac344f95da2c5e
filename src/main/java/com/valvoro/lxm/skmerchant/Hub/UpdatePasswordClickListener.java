/*
 * Forwards every click to SKUpdatePasswordActivity.submit, whichever view was clicked.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.view.View;

class UpdatePasswordClickListener implements View.OnClickListener {
    final SKUpdatePasswordActivity activity;

    UpdatePasswordClickListener(SKUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
