/*
 * Date-time picker that writes the chosen moment into SKStatistics1Activity's startTimeView, which
 * the search sends as start_time.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.DateTimePickerDialog;
import com.valvoro.lxm.util.own.SKBaseActivity;

class StartTimePickerDialog extends DateTimePickerDialog {


    final SKStatistics1Activity activity;

    StartTimePickerDialog(SKStatistics1Activity activity, SKBaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onDateTimeSelected(int years, int months, int days, int hours, int minutes) {
        // The year, month and day are not padded. Hours and minutes below 10 get a leading zero,
        // so hours 9 and minutes 3 become "09:03".
        activity.startTimeView.setText(years + "-" + months + "-" + days + " " + (hours < 10 ? "0" + hours : "" + hours) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes));
    }
}
