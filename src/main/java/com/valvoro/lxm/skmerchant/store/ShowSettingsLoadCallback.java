/*
 * Fills SKStoreShowActivity's display-settings form from the server reply. The shop notice goes
 * into e1 and the selection notice into e2. The open switch follows selection_set, and l2 or l3 is
 * clicked according to shop_typelink_set. A non-"1" status, or any missing key, ends processing
 * without a message.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ShowSettingsLoadCallback implements RequestHelper.SuccessCallback
{
    final SKStoreShowActivity activity;

    ShowSettingsLoadCallback(SKStoreShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try
        {
            if (response.getString("status").equals("1"))
            {
                JSONObject data = response.getJSONObject("data");
                // Keys are read in order, so a missing notice stops everything after it, including
                // the switch and the row click.
                this.activity.e1.setText(data.getString("shop_notice"));
                this.activity.e2.setText(data.getString("selection_notice"));
                // The toggle is set selected first. For any value other than "1", toggleSwitch is
                // then called on it.
                if (data.getString("selection_set").equals("1"))
                    this.activity.open.setSelected(true);
                else {
                    this.activity.open.setSelected(true);
                    CommonUtils.toggleSwitch(this.activity.open, null, 0L);
                }
                // "0" clicks l2 and any other value clicks l3. The chosen row's click listener
                // then runs as if the user had tapped it.
                if (data.getString("shop_typelink_set").equals("0"))
                    this.activity.l2.performClick();
                else
                    this.activity.l3.performClick();
            }
            return;
        }   catch (JSONException e) {
        }
    }
}
