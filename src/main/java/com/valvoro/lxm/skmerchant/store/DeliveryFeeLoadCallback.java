/*
 * Fills SKStoreWaiSongFeiActivity's delivery-fee form from the server's settings reply. The
 * starting price goes into e1 and the out-send price into e2. The open switch is flipped when
 * unfull_price_set is not "1", and l2 or l3 is clicked according to full_price_set. A non-"1"
 * status shows nothing.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class DeliveryFeeLoadCallback implements RequestHelper.SuccessCallback
{
    final SKStoreWaiSongFeiActivity activity;

    DeliveryFeeLoadCallback(SKStoreWaiSongFeiActivity activity)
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
                // Keys are read in order. A missing key throws, and the catch is empty, so fields
                // already filled stay set and later ones are skipped.
                this.activity.e1.setText(data.getString("starting_price"));
                this.activity.e2.setText(data.getString("out_send_price"));
                // Selection is never set here. It is toggled only when unfull_price_set is not "1".
                if (!data.getString("unfull_price_set").equals("1"))
                    CommonUtils.toggleSwitch(this.activity.open, null, 0L);
                // "0" clicks l2 and any other value clicks l3, so
                // their listeners run.
                if (data.getString("full_price_set").equals("0"))
                    this.activity.l2.performClick();
                else
                    this.activity.l3.performClick();
            }
            return;
        }
        catch (JSONException e) {
        }
    }
}
