/*
 * Fills the base store info screen from a server response. On status "1" it keeps the data object
 * in activity.shopInfo and copies the text fields, shop type and industry type into the views.
 * Other statuses change nothing. A missing status or data key is swallowed with no output, which
 * leaves the screen as it was.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

    //获取商铺信息
    class StoreInfoLoadCallback implements RequestHelper.SuccessCallback
    {
        final SKStoreBaseInfoActivity activity;

        StoreInfoLoadCallback(SKStoreBaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {

            try {
                if (jsonObject.getString("status").equals("1")) {
                    // shopInfo holds the whole data object, not only the fields shown below.
                    activity.shopInfo = jsonObject.getJSONObject("data");

                    // Fields fill in order. A missing key shows as empty text, so no field keeps its
                    // old text while shopInfo already holds the new data.
                    activity.tagEdit.setText(activity.shopInfo.optString("tag"));
                    activity.shopNameEdit.setText(activity.shopInfo.optString("shop_name"));
                    activity.phoneEdit.setText(activity.shopInfo.optString("phone"));
                    activity.addressEdit.setText(activity.shopInfo.optString("address"));

                    activity.qqEdit.setText(activity.shopInfo.optString("qq"));

                    activity.descriptionEdit.setText(activity.shopInfo.optString("shop_description"));
                    activity.preOrderEdit.setText(activity.shopInfo.optString("pre_order"));


                    // These two TextViews are filled from the same object, and the picker opened
                    // by StoreShopTypeLoadCallback can later overwrite shopTypeView.
                    activity.shopTypeView.setText(activity.shopInfo.optString("shop_type"));
                    activity.industryTypeView.setText(activity.shopInfo.optString("industry_type"));
                }
            } catch (JSONException e) {
            }

        }
    }
