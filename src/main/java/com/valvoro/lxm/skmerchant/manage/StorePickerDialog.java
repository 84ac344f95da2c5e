/*
 * List picker whose selection writes the chosen string into the verification activity's infoText.
 * The index is ignored, so only the displayed text is kept.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Context;

import com.valvoro.lxm.util.own.ListPickerDialog;

class StorePickerDialog extends ListPickerDialog {

    final SKGroupBuyingHeXiaoActivity activity;

    StorePickerDialog(SKGroupBuyingHeXiaoActivity activity, Context context, Object vals, String title) {
        super(context, vals, title);

        this.activity = activity;
    }

    @Override
    public void onSelected(String s, int index) {
        activity.infoText.setText(s);
    }
}
