/*
 * Sets the four payment-method switches of SKStorePayWayActivity from the server's settings reply.
 * The flags is_dentify, is_accounts, is_alipay and is_wechat drive open3, open4, open and open2,
 * in that order. A status other than "1", or an unreadable reply, stops processing without any
 * message.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PayWayLoadCallback implements RequestHelper.SuccessCallback
{
    final SKStorePayWayActivity activity;

    PayWayLoadCallback(SKStorePayWayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try
        {
            if (response.getString("status").equals("1"))
            {
                // If status is "1" but data is missing, getJSONObject throws and no switch
                // changes.
                JSONObject data = response.getJSONObject("data");
                // Each toggle is set selected first. For any flag other than "1",
                // CommonUtils.toggleSwitch is then called on it with null and 0.
                if (data.getString("is_dentify").equals("1"))
                    this.activity.open3.setSelected(true);
                else {
                    this.activity.open3.setSelected(true);
                    CommonUtils.toggleSwitch(this.activity.open3, null,0L);
                }
                if (data.getString("is_accounts").equals("1"))
                    this.activity.open4.setSelected(true);
                else {
                    this.activity.open4.setSelected(true);
                    CommonUtils.toggleSwitch(this.activity.open4, null,0L);
                }
                // Order matters for partial data. If is_alipay is missing, open3 and open4 are
                // already set but open and open2 keep their previous state.
                if (data.getString("is_alipay").equals("1"))
                    this.activity.open.setSelected(true);
                else {
                    this.activity.open.setSelected(true);
                    CommonUtils.toggleSwitch(this.activity.open, null,0L);
                }
                if (data.getString("is_wechat").equals("1"))
                    this.activity.open2.setSelected(true);
                else {
                    this.activity.open2.setSelected(true);
                    CommonUtils.toggleSwitch(this.activity.open2, null,0L);
                }
            }
            return;
        }
        catch (JSONException e)
        {
        }
    }
}
