/*
 * Handles the reply to InvalidateClickListener's failOrder request. Status "1" shows a
 * confirmation toast and refreshes the activity, and any other status shows an update-failure
 * toast.
 */
package com.valvoro.lxm.skmerchant.manage;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

/**
 * 确认无效请求的回调
 */
class InvalidateCallback implements RequestHelper.SuccessCallback {
    final InvalidateClickListener parent;

    InvalidateCallback(InvalidateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            if (response.getString("status").equals("1")) {
                UiHelper.makeToast(this.parent.activity, "已确认无效").show();
                // Unlike ValidateCallback and FailCallback, this callback leaves the view pager on
                // its current page.
                this.parent.activity.onRefresh();
            } else {
                UiHelper.makeToast(this.parent.activity, "更新失败").show();
            }
        } catch (JSONException e) {
        }
    }
}
