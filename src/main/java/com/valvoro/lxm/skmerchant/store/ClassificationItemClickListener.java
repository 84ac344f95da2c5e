/*
 * Opens the action dialog for one category row. It inflates layout_store_classification into a
 * Dialog styled R.style.dialog and hides the subclass row. It then wires all four rows to one
 * ClassificationActionClickListener, which gets this listener and through it the adapter, row
 * position and item JSON.
 */
package com.valvoro.lxm.skmerchant.store;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valvoro.lxm.skmerchant.R;

import org.json.JSONObject;

    class ClassificationItemClickListener implements View.OnClickListener
    {
        final StoreClassificationListAdapter adapter;
        /**
         * position and item are fixed when the row is bound, and they are what delete and edit
         * later act on.
         */
        final int position;
        final JSONObject item;
        ClassificationItemClickListener(StoreClassificationListAdapter adapter, int position, JSONObject item) {
            this.adapter = adapter;
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            View v = LayoutInflater.from(adapter.activity).inflate(R.layout.layout_store_classification, null);
            Dialog dialog = new Dialog(adapter.activity, R.style.dialog);
            dialog.setContentView(v);
            // A touch outside the dialog closes it with no action, the same as the cancel row.
            dialog.setCanceledOnTouchOutside(true);

            LinearLayout delete = (LinearLayout) v.findViewById(R.id.l1);
            LinearLayout edit = (LinearLayout) v.findViewById(R.id.l2);
            LinearLayout subClass = (LinearLayout) v.findViewById(R.id.l3);
            subClass.setVisibility(View.GONE);
            LinearLayout cancel = (LinearLayout) v.findViewById(R.id.l4);

            ClassificationActionClickListener listener = new ClassificationActionClickListener(this, delete, edit, subClass, cancel, dialog);
            delete.setOnClickListener(listener);
            edit.setOnClickListener(listener);
            subClass.setOnClickListener(listener);
            cancel.setOnClickListener(listener);

            dialog.show();
        }
    }
