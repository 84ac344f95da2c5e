/*
 * Handles the reply to a single store-field update. On status "1" it copies the submitted value
 * into the owner's valueView and shows a success toast. Otherwise it shows a failure toast, and a
 * reply without status is only logged.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class EditStoreFieldCallback implements RequestHelper.SuccessCallback
{
    final EditStoreFieldClickListener owner;
    final String value;

    EditStoreFieldCallback(EditStoreFieldClickListener owner, String value)
    {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try
        {
            if (response.getString("status").equals("1"))
            {
                // The label changes only after the server confirms, so a failed save leaves the
                // old text showing.
                this.owner.valueView.setText(this.value);
                UiHelper.makeToast(this.owner.activity, "更新成功").show();
                return;
            }
            UiHelper.makeToast(this.owner.activity, "更新失败").show();
            return;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
