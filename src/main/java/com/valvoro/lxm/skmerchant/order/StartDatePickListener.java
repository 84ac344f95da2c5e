/*
 * Writes the picked date and time into the second child of the search screen's start-time layout.
 */
package com.valvoro.lxm.skmerchant.order;

import android.widget.TextView;

import com.valvoro.lxm.util.own.DateTimePickerDialog;
import com.valvoro.lxm.util.own.SKBaseActivity;

class StartDatePickListener extends DateTimePickerDialog {

    final SKOrderSearchActivity activity;

    StartDatePickListener(SKOrderSearchActivity searchActivity, SKBaseActivity baseActivity){
        super(baseActivity);
        activity = searchActivity;
    }

    @Override
    public void onDateTimeSelected(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
        TextView textView = (TextView) activity.startTimeLayout.getChildAt(1);
        // Only hour and minute get a leading zero: hour 7 and minute 30 give 07:30, while a day of
        // 4 stays 4.
        textView.setText(year + "-" + month + "-" + dayOfMonth + " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "") + ":" + (minute < 10 ? "0" + minute : minute + ""));
    }
}
