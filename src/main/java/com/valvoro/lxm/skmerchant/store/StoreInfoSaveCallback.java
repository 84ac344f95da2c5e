/*
 * Handles the reply to saving base store info. Only status "1" shows a success toast; other
 * statuses show nothing, and a missing status key prints the JSONException.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

    class StoreInfoSaveCallback implements RequestHelper.SuccessCallback
    {
        final SKStoreBaseInfoActivity activity;

        StoreInfoSaveCallback(SKStoreBaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("1")) {
                    UiHelper.makeToast(activity, "修改信息成功。").show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
