/*
 * List picker for the base info screen that writes the chosen string into the TextView it was
 * built with. The position argument is not used.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Context;
import android.widget.TextView;

import com.valvoro.lxm.util.own.ListPickerDialog;

    class StoreTextPicker extends ListPickerDialog
    {
        final SKStoreBaseInfoActivity activity;
        final TextView view;
        StoreTextPicker(SKStoreBaseInfoActivity activity, Context context, Object objects, String title, TextView view) {
            super(context, objects, title);
            this.activity = activity;
            this.view = view;
        }

        @Override
        public void onSelected(String item, int position) {
            view.setText(item);
        }
    }
