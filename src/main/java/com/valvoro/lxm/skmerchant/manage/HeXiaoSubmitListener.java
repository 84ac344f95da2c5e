/*
 * Reads the code typed into the dialog, trimmed of surrounding spaces, and opens
 * SKHandHeXiaoResultActivity with it under the "code" extra. It then dismisses the dialog. An
 * empty input still opens the result screen, with an empty code.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class HeXiaoSubmitListener implements View.OnClickListener {

    final SKGroupBuyingHeXiaoActivity activity;
    final EditText input;
    final Dialog dialog;

    HeXiaoSubmitListener(SKGroupBuyingHeXiaoActivity activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String code = input.getText().toString().trim();
        activity.startActivity(new Intent(activity, SKHandHeXiaoResultActivity.class).putExtra("code", code));
        dialog.dismiss();
    }
}
