package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply handler for removing a picture on the server. It shows success or failure and tells the
 * activity that the save has answered; an unparsable reply shows nothing.
 */
class DeletePictureCallback implements RequestHelper.SuccessCallback
{
    final SKStorePictureActivity activity;

    DeletePictureCallback(SKStorePictureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try
        {
            if (response.getString("status").equals("1"))
                UiHelper.makeToast(this.activity, "删除成功").show();
            else
                UiHelper.makeToast(this.activity, "删除失败").show();
            this.activity.saveAnswered();
            return;
        }
        catch (JSONException e)
        {
        }
    }
}
