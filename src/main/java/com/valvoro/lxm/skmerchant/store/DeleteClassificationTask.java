/*
 * Confirmation dialog for deleting a category. On confirm it calls the list activity's delete
 * method with the list adapter, the row position and the category id. Type 0 deletes a goods
 * category by goods_type_id, and other types delete a shop category by id. If that key is missing,
 * the JSONException is printed and nothing is deleted.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Context;

import com.valvoro.lxm.util.own.HintDialog;

import org.json.JSONException;

    class DeleteClassificationTask extends HintDialog
    {
        final ClassificationActionClickListener parent;
        DeleteClassificationTask(ClassificationActionClickListener parent, Context context, String message) {
            super(context, message);
            this.parent = parent;
        }

        @Override
        public void onConfirm() {
            try {
                if (parent.parent.adapter.activity.type == 0) {
                    parent.parent.adapter.activity.deleteGoodsCategory(
                            parent.parent.adapter.activity.adapter,
                            parent.parent.position,
                            parent.parent.item.getString("goods_type_id")
                    );
                } else {
                    parent.parent.adapter.activity.deleteShopCategory(
                            parent.parent.adapter.activity.adapter,
                            parent.parent.position,
                            parent.parent.item.getString("id")
                    );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
