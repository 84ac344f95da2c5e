/*
 * Writes the picked date and time into the second child of the search screen's end-time layout.
 */
package com.valvoro.lxm.skmerchant.order;

import android.widget.TextView;

import com.valvoro.lxm.util.own.DateTimePickerDialog;
import com.valvoro.lxm.util.own.SKBaseActivity;

class EndDatePickListener extends DateTimePickerDialog {

    final SKOrderSearchActivity activity;

    EndDatePickListener(SKOrderSearchActivity searchActivity, SKBaseActivity baseActivity){
        super(baseActivity);
        activity = searchActivity;
    }

    @Override
    public void onDateTimeSelected(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
        TextView textView = (TextView) activity.endTimeLayout.getChildAt(1);
        // Hour and minute are padded to two digits and the date parts are not: hour 9 and minute 5
        // print as 09:05, while month 3 prints as 3.
        textView.setText(year + "-" + month + "-" + dayOfMonth + " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "") + ":" + (minute < 10 ? "0" + minute : minute + ""));
    }
}
