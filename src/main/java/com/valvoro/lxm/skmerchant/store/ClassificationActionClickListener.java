/*
 * Handles taps on the rows of the category action dialog built by ClassificationItemClickListener,
 * and reaches the list activity through parent.adapter.activity. Delete opens a
 * DeleteClassificationTask confirmation, and edit opens SKAddClassificationActivity for the tapped
 * item. Every tap, cancel included, then dismisses the dialog.
 */
package com.valvoro.lxm.skmerchant.store;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

    class ClassificationActionClickListener implements View.OnClickListener
    {
        final ClassificationItemClickListener parent;
        final LinearLayout deleteLayout;
        final LinearLayout editLayout;
        final LinearLayout subclassLayout;
        final LinearLayout cancelLayout;
        final Dialog dialog;

        ClassificationActionClickListener(ClassificationItemClickListener parent, LinearLayout deleteLayout, LinearLayout editLayout, LinearLayout subclassLayout, LinearLayout cancelLayout, Dialog dialog)
        {
            this.parent = parent;
            this.deleteLayout = deleteLayout;
            this.editLayout = editLayout;
            this.subclassLayout = subclassLayout;
            this.cancelLayout = cancelLayout;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Rows are told apart by identity, so the views passed to the constructor must be the
            // same ones this listener is set on.
            if (view == deleteLayout) {
                new DeleteClassificationTask(this, parent.adapter.activity, "确定删除？").show();
            } else if (view == editLayout) {
                // Type 0 sends shop_id and request code 3. Other types send type2 1 instead, with
                // no shop_id, and code 4. Both pass type 1 and the item's JSON text under "data",
                // while TitleAddClassificationClickListener adds with type 0 and codes 1 and 2.
                if (parent.adapter.activity.type == 0) {
                    parent.adapter.activity.startActivityForResult(
                            new Intent(parent.adapter.activity, SKAddClassificationActivity.class).
                                    putExtra("type", 1).
                                    putExtra("data", parent.item.toString()).
                                    putExtra("shop_id", parent.adapter.activity.shopId),
                            3
                    );
                } else {
                    parent.adapter.activity.startActivityForResult(
                            new Intent(parent.adapter.activity, SKAddClassificationActivity.class).
                                    putExtra("type", 1).
                                    putExtra("type2", 1).
                                    putExtra("data", parent.item.toString()),
                            4
                    );
                }
            } else if (view == subclassLayout) {
                parent.adapter.activity.startActivity(new Intent(parent.adapter.activity, SKSubclassActivity.class));
            } else if (view == cancelLayout) {

            }

            // This runs after every branch, delete included, so the action dialog is closed right
            // after the confirmation is shown.
            dialog.dismiss();
        }
    }
