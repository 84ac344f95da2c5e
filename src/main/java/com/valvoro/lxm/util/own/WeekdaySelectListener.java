/*
 * Tracks a seven-day selection in a dialog through one click listener shared by the day labels, a
 * select-all icon and a confirm button. Day and icon clicks flip boolean flags and recolor the
 * views. Confirm reads only the flags, writes the chosen days into resultView and dismisses the
 * dialog. The clicked view is found by reference, so the caller must register this same listener
 * on each of those views.
 */
package com.valvoro.lxm.util.own;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

final class WeekdaySelectListener implements View.OnClickListener {

    /**
     * day1Label through day7Label map in order to 一, 二, 三, 四, 五, 六 and 日 in the confirm text.
     */
    final TextView day1Label;
    final TextView day2Label;
    final TextView day3Label;
    final TextView day4Label;
    final TextView day5Label;
    final TextView day6Label;
    final TextView day7Label;
    final ImageView selectAllIcon;
    final Context context;
    final Button confirmButton;
    final TextView resultView;
    final Dialog dialog;

    /**
     * These flags, not the label colors, decide what confirm writes.
     */
    boolean day1Selected;
    boolean day2Selected;
    boolean day3Selected;
    boolean day4Selected;
    boolean day5Selected;
    boolean day6Selected;
    boolean day7Selected;
    /**
     * Only the select-all icon changes this; single day clicks leave it as is. So after select all
     * and then deselecting day 3, the icon still shows selected, and the next icon click clears
     * every day.
     */
    boolean allSelected;

    WeekdaySelectListener(TextView day1Label, TextView day2Label, TextView day3Label, TextView day4Label,
                          TextView day5Label, TextView day6Label, TextView day7Label, ImageView selectAllIcon,
                          Context context, Button confirmButton, TextView resultView, Dialog dialog) {

        this.day1Label = day1Label;
        this.day2Label = day2Label;
        this.day3Label = day3Label;
        this.day4Label = day4Label;
        this.day5Label = day5Label;
        this.day6Label = day6Label;
        this.day7Label = day7Label;
        this.selectAllIcon = selectAllIcon;
        this.context = context;
        this.confirmButton = confirmButton;
        this.resultView = resultView;
        this.dialog = dialog;
        // All start false, so confirming with no clicks writes an empty string.
        day1Selected = day2Selected = day3Selected = day4Selected = day5Selected = day6Selected =
                day7Selected = allSelected = false;
    }

    @Override
    public void onClick(View v) {

        if (v == day1Label) {

            // Each day branch toggles its flag and its color. Selected is #66ccff, and days 1 to 5
            // return to #999999 when deselected.
            if (day1Selected) {
                day1Selected = false;
                day1Label.setTextColor(Color.parseColor("#999999"));
            }
            else {
                day1Selected = true;
                day1Label.setTextColor(Color.parseColor("#66ccff"));
            }
        }

        else if (v == day2Label) {

            if (day2Selected) {
                day2Selected = false;
                day2Label.setTextColor(Color.parseColor("#999999"));
            }
            else {
                day2Selected = true;
                day2Label.setTextColor(Color.parseColor("#66ccff"));
            }
        }

        else if (v == day3Label) {

            if (day3Selected) {
                day3Selected = false;
                day3Label.setTextColor(Color.parseColor("#999999"));
            }
            else {
                day3Selected = true;
                day3Label.setTextColor(Color.parseColor("#66ccff"));
            }
        }

        else if (v == day4Label) {

            if (day4Selected) {
                day4Selected = false;
                day4Label.setTextColor(Color.parseColor("#999999"));
            }
            else {
                day4Selected = true;
                day4Label.setTextColor(Color.parseColor("#66ccff"));
            }
        }

        else if (v == day5Label) {

            if (day5Selected) {
                day5Selected = false;
                day5Label.setTextColor(Color.parseColor("#999999"));
            }
            else {
                day5Selected = true;
                day5Label.setTextColor(Color.parseColor("#66ccff"));
            }
        }

        else if (v == day6Label) {

            if (day6Selected) {
                day6Selected = false;
                // Deselected day 6 returns to #66ff6d and day 7 to #ff6666, not gray. The
                // select-all clear branch uses the same two colors, so both ways of deselecting
                // look alike.
                day6Label.setTextColor(Color.parseColor("#66ff6d"));
            }
            else {
                day6Selected = true;
                day6Label.setTextColor(Color.parseColor("#66ccff"));
            }
        }

        else if (v == day7Label) {

            if (day7Selected) {
                day7Selected = false;
                day7Label.setTextColor(Color.parseColor("#ff6666"));
            }
            else {
                day7Selected = true;
                day7Label.setTextColor(Color.parseColor("#66ccff"));
            }
        }

        else if (v == selectAllIcon) {

            // The icon overrides individual choices: it sets all seven flags to the same value,
            // whatever they held before.
            if (allSelected) {
                allSelected = false;
                selectAllIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.shop_select_nostate));
                // Clearing all also drops day picks made one by one, so a confirm right after
                // writes nothing.
                day1Selected = day2Selected = day3Selected = day4Selected = day5Selected = day6Selected =
                        day7Selected = false;
                day1Label.setTextColor(Color.parseColor("#999999"));
                day2Label.setTextColor(Color.parseColor("#999999"));
                day3Label.setTextColor(Color.parseColor("#999999"));
                day4Label.setTextColor(Color.parseColor("#999999"));
                day5Label.setTextColor(Color.parseColor("#999999"));
                day6Label.setTextColor(Color.parseColor("#66ff6d"));
                day7Label.setTextColor(Color.parseColor("#ff6666"));
            }
            else {
                allSelected = true;
                selectAllIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.shop_select_state));
                day1Selected = day2Selected = day3Selected = day4Selected = day5Selected = day6Selected =
                        day7Selected = true;

                day1Label.setTextColor(Color.parseColor("#66ccff"));
                day2Label.setTextColor(Color.parseColor("#66ccff"));
                day3Label.setTextColor(Color.parseColor("#66ccff"));
                day4Label.setTextColor(Color.parseColor("#66ccff"));
                day5Label.setTextColor(Color.parseColor("#66ccff"));
                day6Label.setTextColor(Color.parseColor("#66ccff"));
                day7Label.setTextColor(Color.parseColor("#66ccff"));
            }
        }

        else if (v == confirmButton) {

            // Cleared first so text from an earlier confirm, or a value set elsewhere, does not
            // carry over.
            resultView.setText("");

            if (day1Selected) {
                // Day 1 is checked first, so it can set the text without a separator.
                resultView.setText("一");
            }
            if (day2Selected) {
                // Later days add "、" only when text already exists, so the output stays in day
                // order with no leading separator. For example, days 2, 5 and 7 give 二, then 二、五,
                // then 二、五、日.
                if (resultView.getText().toString().equals("")) {
                    resultView.setText("二");
                }
                else {
                    resultView.setText(resultView.getText().toString() + "、二");
                }
            }
            if (day3Selected) {
                if (resultView.getText().toString().equals("")) {
                    resultView.setText("三");
                }
                else {
                    resultView.setText(resultView.getText().toString() + "、三");
                }
            }
            if (day4Selected) {
                if (resultView.getText().toString().equals("")) {
                    resultView.setText("四");
                }
                else {
                    resultView.setText(resultView.getText().toString() + "、四");
                }
            }
            if (day5Selected) {
                if (resultView.getText().toString().equals("")) {
                    resultView.setText("五");
                }
                else {
                    resultView.setText(resultView.getText().toString() + "、五");
                }
            }
            // Days 6 and 7 follow the same rule. With all seven selected, the result is
            // 一、二、三、四、五、六、日.
            if (day6Selected) {
                if (resultView.getText().toString().equals("")) {
                    resultView.setText("六");
                }
                else {
                    resultView.setText(resultView.getText().toString() + "、六");
                }
            }
            if (day7Selected) {
                if (resultView.getText().toString().equals("")) {
                    resultView.setText("日");
                }
                else {
                    resultView.setText(resultView.getText().toString() + "、日");
                }
            }

            // The flags are not reset on confirm, so this listener keeps its choices for any later
            // clicks.
            dialog.dismiss();
        }
    }
}
