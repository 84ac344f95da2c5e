/*
 * Handles the reply to the work-fail request that FailClickListener sends. On a status of "1" it
 * shows a toast, refreshes the activity, moves the view pager to index 3 and refreshes again. Any
 * other status shows an update-failure toast.
 */
package com.valvoro.lxm.skmerchant.manage;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

class FailCallback implements RequestHelper.SuccessCallback {
    final FailClickListener parent;

    FailCallback(FailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // A reply without a status field throws into the empty catch, so no toast is shown.
            if (response.getString("status").equals("1")) {
                UiHelper.makeToast(this.parent.activity, "已确认失败").show();
                this.parent.activity.onRefresh();
                this.parent.activity.viewPager.setCurrentItem(3);
                this.parent.activity.onRefresh();
            } else {
                UiHelper.makeToast(this.parent.activity, "更新失败").show();
            }
        } catch (JSONException e) {
        }
    }
}
