/*
 * Writes the picked start and end times as a range into the chosen TextView and closes the picker
 * dialog. The times come from the fields that StartTimeChangedListener and EndTimeChangedListener
 * set.
 */
package com.valvoro.lxm.skmerchant.store;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

    class TimeRangeConfirmClickListener implements View.OnClickListener
    {
        final SKStoreBusinessInfoActivity activity;
        final TextView textView;
        final Dialog dialog;

        TimeRangeConfirmClickListener(SKStoreBusinessInfoActivity activity, TextView textView, Dialog dialog) {
            this.activity = activity;
            this.textView = textView;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Values under 10 get a leading zero, so 9:05 to 18:30 becomes "09:05 - 18:30", the
            // same range format BusinessInfoLoadCallback shows.
            textView.setText((activity.startHour < 10 ? "0" + activity.startHour : "" + activity.startHour) + ":" +
                    (activity.startMinute < 10 ? "0" + activity.startMinute : "" + activity.startMinute) + " - " +
                    (activity.endHour < 10 ? "0" + activity.endHour : "" + activity.endHour) + ":" +
                    (activity.endMinute < 10 ? "0" + activity.endMinute : "" + activity.endMinute));
            dialog.dismiss();
        }
    }
