/*
 * Sends one edited store field from a dialog. It builds a JSON body mapping key to the input's
 * text and reads shop_id from the activity's data string. It then requests the update with a
 * loading indicator and passes the value on, so EditStoreFieldCallback can show it once confirmed.
 */
package com.valvoro.lxm.skmerchant.store;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class EditStoreFieldClickListener implements View.OnClickListener
{
    final SKStoreParticularsActivity activity;
    final EditText input;
    final String key;
    final TextView valueView;
    final Dialog dialog;

    EditStoreFieldClickListener(SKStoreParticularsActivity activity, EditText input, String key, TextView valueView, Dialog dialog)
    {
        this.activity = activity;
        this.input = input;
        this.key = key;
        this.valueView = valueView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try
        {
            JSONObject body = new JSONObject();
            String value = this.input.getText().toString();
            body.put(this.key, value);
            // activity.data is parsed again on each click. If it lacks shop_id, the JSONException
            // is logged and no request is sent.
            String shopId = new JSONObject(this.activity.data).getString("shop_id");
            RequestHelper.requestWithLoading(this.activity, MerchantApi.updateShopSetting(shopId,body), new EditStoreFieldCallback(this,value));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // This runs after the try, so the dialog closes whether or not the request went out.
        this.dialog.dismiss();
    }
}
