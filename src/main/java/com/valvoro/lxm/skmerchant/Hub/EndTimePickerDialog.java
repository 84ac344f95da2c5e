/*
 * Date-time picker that writes the chosen moment into SKStatistics1Activity's endTimeView, which
 * the search button later sends as end_time.
 */
package com.valvoro.lxm.skmerchant.Hub;

import com.valvoro.lxm.util.own.DateTimePickerDialog;
import com.valvoro.lxm.util.own.SKBaseActivity;

class EndTimePickerDialog extends DateTimePickerDialog {


    final SKStatistics1Activity activity;

    EndTimePickerDialog(SKStatistics1Activity activity, SKBaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onDateTimeSelected(int years, int months, int days, int hours, int minutes) {
        // Only hours and minutes are zero-padded. For example, months 5, days 7, hours 9 and
        // minutes 3 give "-5-7 09:03" after the year.
        activity.endTimeView.setText(years+"-"+months+"-"+days+" "+(hours<10?"0"+hours:""+hours)+":"+(minutes<10?"0"+minutes:""+minutes));
    }
}
