/*
 * Handles a successful industry-type request. When status is "1", it copies the strings under
 * data.lists into the activity's industryTypes. It then opens an options dialog over them, bound
 * to industryTypeView.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    class StoreIndustryTypeLoadCallback implements RequestHelper.SuccessCallback
    {
        final SKStoreBaseInfoActivity activity;

        StoreIndustryTypeLoadCallback(SKStoreBaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            try {
                // Any status other than "1" leaves the list and the screen untouched.
                if (jsonObject.getString("status").equals("1")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray array = data.getJSONArray("lists");
                    // Rebuilt from scratch per response, so repeated loads never append
                    // duplicates.
                    activity.industryTypes = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++)
                        activity.industryTypes.add((String) (array.get(i)));
                    activity.showOptionsDialog(activity.industryTypes, activity.industryTypeView, "行业类型");
                }
            } catch (JSONException e) {
                // JSON errors are only printed. No dialog is shown, and industryTypes may be left
                // partly filled if the failure came mid-loop.
                e.printStackTrace();
            }

        }
    }
