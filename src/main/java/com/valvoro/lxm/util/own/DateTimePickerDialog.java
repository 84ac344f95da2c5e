package com.valvoro.lxm.util.own;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.valvoro.lxm.skmerchant.R;

/**
 * A date-and-time dialog. Its content view, with the ImageView img, is set here, so callers can
 * swap the icon before show(). Confirm hands year, 1-based month, day, hour and minute on.
 */
public abstract class DateTimePickerDialog extends Dialog implements View.OnClickListener {

    final DatePicker datePicker;
    final TimePicker timePicker;

    public DateTimePickerDialog(SKBaseActivity activity) {
        super(activity, R.style.dialog);
        setContentView(R.layout.layout_date_time_picker);
        datePicker = (DatePicker) findViewById(R.id.date);
        timePicker = (TimePicker) findViewById(R.id.time);
        timePicker.setIs24HourView(true);
        findViewById(R.id.but).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onDateTimeSelected(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        dismiss();
    }

    public abstract void onDateTimeSelected(int year, int month, int day, int hour, int minute);
}
