package com.valvoro.lxm.skmerchant.store;

import android.widget.TimePicker;

    class StartTimeChangedListener implements TimePicker.OnTimeChangedListener
    {
        final SKStoreBusinessInfoActivity activity;

        StartTimeChangedListener(SKStoreBusinessInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeChanged(TimePicker timePicker, int i, int i1) {
            // Stores the picked start time for TimeRangeConfirmClickListener. TimePicker reports
            // hour 0–23 and minute 0–59.
            activity.startHour = i;
            activity.startMinute = i1;
        }
    }
