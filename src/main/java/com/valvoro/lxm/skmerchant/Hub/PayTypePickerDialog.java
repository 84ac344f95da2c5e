/*
 * List picker for the payment type on the turnover search screen. It shows the chosen label in
 * payTypeView and stores a matching code string in that view's tag, which SKStatistics1Activity
 * reads when it builds the request.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Context;

import com.valvoro.lxm.util.own.ListPickerDialog;

class PayTypePickerDialog extends ListPickerDialog {


    final SKStatistics1Activity activity;

    PayTypePickerDialog(SKStatistics1Activity activity, Context context, Object items, String title) {
        super(context, items, title);
        this.activity = activity;
    }

    @Override
    public void onSelected(String selected, int position) {
        activity.payTypeView.setText(selected);
        // the tag holds the pay_type value sent with the search
        if (position == 0) {
            // Position 0 gives an empty code. A position above 4 matches no branch and leaves the
            // previous tag in place.
            activity.payTypeView.setTag("");
        }
        else if (position == 1) {
            activity.payTypeView.setTag("2");
        }
        else if (position == 2) {
            // One entry can carry two codes joined by a comma, as here.
            activity.payTypeView.setTag("3,4");
        }
        else if (position == 3) {
            // Positions follow the order of the labels added in SKStatistics1Activity.onClick, so
            // reordering either side requires reordering the other.
            activity.payTypeView.setTag("1");
        }
        else if (position == 4) {
            activity.payTypeView.setTag("5");
        }
    }
}
