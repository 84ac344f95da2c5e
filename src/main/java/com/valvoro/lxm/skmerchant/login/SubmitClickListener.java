/*
 * Forwards clicks on the submit button to SKRetrievePassword2Activity.submit, which runs the
 * validation and sends the request.
 */
package com.valvoro.lxm.skmerchant.login;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final SKRetrievePassword2Activity activity;

    SubmitClickListener(SKRetrievePassword2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.submit();
    }
}
