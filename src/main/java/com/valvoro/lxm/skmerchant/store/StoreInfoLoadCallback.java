package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

    //获取商铺信息
    class StoreInfoLoadCallback implements RequestHelper.SuccessCallback
    {
        /**
         * The activity whose form fields this callback fills.
         */
        final SKStoreBaseInfoActivity activity;

        StoreInfoLoadCallback(SKStoreBaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {

            try {
                // The form is filled only when status is "1". Any other status leaves every field
                // as it was.
                if (jsonObject.getString("status").equals("1")) {
                    activity.shopInfo = jsonObject.getJSONObject("data");

                    // Fields fill in order. A missing key silently stops the rest, so later fields
                    // keep their old text while shopInfo already holds the new data.
                    activity.tagEdit.setText(activity.shopInfo.getString("tag"));
                    activity.shopNameEdit.setText(activity.shopInfo.getString("shop_name"));
                    activity.phoneEdit.setText(activity.shopInfo.getString("phone"));
                    activity.addressEdit.setText(activity.shopInfo.getString("address"));

                    activity.shopInfo.getString("qq");
                    activity.qqEdit.setText(activity.shopInfo.getString("qq"));

                    activity.descriptionEdit.setText(activity.shopInfo.getString("shop_description"));
                    activity.preOrderEdit.setText(activity.shopInfo.getString("pre_order"));


                    activity.shopTypeView.setText(activity.shopInfo.getString("shop_type"));
                    activity.industryTypeView.setText(activity.shopInfo.getString("industry_type"));
                }
            } catch (JSONException e) {
            }

        }
    }
