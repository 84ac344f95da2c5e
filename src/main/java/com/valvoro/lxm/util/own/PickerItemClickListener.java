/*
 * Handles a tap on one row of a ListPickerDialog, moving the single selection mark between rows or
 * clearing it. The adapter's selectedView holds the marked row view, and the dialog's
 * selectedValue and selectedIndex hold what confirm will report.
 */
package com.valvoro.lxm.util.own;

import android.view.View;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

import java.util.List;

class PickerItemClickListener implements View.OnClickListener{
    final ListPickerDialog.PickerAdapter adapter;
    final ListPickerDialog dialog;
    final List items;
    final int position;
    final Integer boxedPosition;


    PickerItemClickListener(ListPickerDialog.PickerAdapter adapter, ListPickerDialog dialog, List data, int position, Integer tag) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.items = data;
        this.position = position;
        this.boxedPosition = tag;
    }

    @Override
    public void onClick(View v) {
        // Cleared first, so a tap that unmarks the row leaves nothing for confirm to report.
        dialog.selectedValue = null;
        // A second tap on the marked row clears the mark; selectedIndex keeps its old value, but
        // confirm ignores it while selectedValue is null.
        if (adapter.selectedView == v) {
            ((TextView) adapter.selectedView.findViewById(R.id.t1)).setTextColor(adapter.context.getResources().getColor(R.color.textColor));
            adapter.selectedView.findViewById(R.id.img).setVisibility(View.GONE);
            adapter.selectedView = null;
        } else {
            if (adapter.selectedView != null) {
                adapter.selectedView.findViewById(R.id.img).setVisibility(View.GONE);
                ((TextView) adapter.selectedView.findViewById(R.id.t1)).setTextColor(adapter.context.getResources().getColor(R.color.textColor));
            }
            adapter.selectedView = v;
            adapter.selectedView.findViewById(R.id.img).setVisibility(View.VISIBLE);
            ((TextView) adapter.selectedView.findViewById(R.id.t1)).setTextColor(adapter.context.getResources().getColor(R.color.AppColor));
            dialog.selectedValue = (String) items.get(position);
            dialog.selectedIndex = position;
            // Tagging the view with its position lets bindItem mark the row again when it is bound
            // anew.
            adapter.selectedView.setTag(boxedPosition);
        }
    }
}
