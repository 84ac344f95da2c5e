/*
 * Handles the confirmOrder reply sent by ValidateClickListener. Status "1" shows a toast,
 * refreshes the activity, moves the view pager to index 1 (its second page) and refreshes again.
 * Any other status shows an update-failure toast.
 */
package com.valvoro.lxm.skmerchant.manage;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

/**
 * 确认有效请求的回调，成功后刷新并切换到第二页
 */
class ValidateCallback implements RequestHelper.SuccessCallback {
    final ValidateClickListener parent;

    ValidateCallback(ValidateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // A reply without a status field ends in the empty catch, and no toast appears.
            if (response.getString("status").equals("1")) {
                UiHelper.makeToast(this.parent.activity, "已确认有效").show();
                this.parent.activity.onRefresh();
                this.parent.activity.viewPager.setCurrentItem(1);
                this.parent.activity.onRefresh();
            } else {
                UiHelper.makeToast(this.parent.activity, "更新失败").show();
            }
        } catch (JSONException e) {
        }
    }
}
