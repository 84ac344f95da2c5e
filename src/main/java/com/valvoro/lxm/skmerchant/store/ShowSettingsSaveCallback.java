/*
 * Handles the reply to saving display settings. Status "1" shows a success toast and any other
 * status a failure toast. A reply without status throws a JSONException that is swallowed, so the
 * user then sees no feedback.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ShowSettingsSaveCallback implements RequestHelper.SuccessCallback
{
    final SKStoreShowActivity activity;

    ShowSettingsSaveCallback(SKStoreShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try
        {
            if (response.getString("status").equals("1"))
                UiHelper.makeToast(this.activity, "修改成功").show();
            else
                UiHelper.makeToast(this.activity, "修改失败").show();
            return;
        }
        catch (JSONException e)
        {
        }
    }
}
