/*
 * Hands the add-classification screen and its weekText view to CommonUtils.showWeekPicker, so each
 * tap builds and shows a fresh weekday dialog.
 */
package com.valvoro.lxm.skmerchant.store;

import android.view.View;

import com.valvoro.lxm.util.own.CommonUtils;

/**
 * Opens the week picker, which writes into the activity's weekText.
 */
class WeekPickerClickListener implements View.OnClickListener {
    final SKAddClassificationActivity activity;

    WeekPickerClickListener(SKAddClassificationActivity addClassificationActivity) {
        activity = addClassificationActivity;
    }

    @Override
    public void onClick(View arg0) {
        CommonUtils.showWeekPicker(activity, activity.weekText);
    }
}
