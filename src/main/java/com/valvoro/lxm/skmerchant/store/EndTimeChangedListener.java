/*
 * Copies the end picker's hour (0-23) and minute into the activity on each change, where
 * TimeRangeConfirmClickListener reads them.
 */
package com.valvoro.lxm.skmerchant.store;

import android.widget.TimePicker;

    class EndTimeChangedListener implements TimePicker.OnTimeChangedListener
    {
        final SKStoreBusinessInfoActivity activity;

        EndTimeChangedListener(SKStoreBusinessInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeChanged(TimePicker timePicker, int i, int i1) {
            activity.endHour = i;
            activity.endMinute = i1;
        }
    }
