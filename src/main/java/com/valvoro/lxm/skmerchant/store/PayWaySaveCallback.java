/*
 * Handles the reply to saving payment methods. A status of "1" shows a success toast; any other
 * status, or a reply without status, shows nothing.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PayWaySaveCallback implements RequestHelper.SuccessCallback
{
    final SKStorePayWayActivity activity;

    PayWaySaveCallback(SKStorePayWayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try
        {
            if (response.getString("status").equals("1"))
                UiHelper.makeToast(this.activity, "修改成功。").show();
            return;
        }
        catch (JSONException e)
        {
        }
    }
}
