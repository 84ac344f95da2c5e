/*
 * Handles the server reply to creating a goods classification. Status "1" sets result code 1 on
 * SKAddClassificationActivity and closes it, and any other status shows a failure toast.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AddClassificationCallback implements RequestHelper.SuccessCallback
{
    final SKAddClassificationActivity activity;

    AddClassificationCallback(SKAddClassificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        try
        {
            // If "status" is absent, getString throws, and the catch shows a parse-error toast
            // instead.
            if (response.getString("status").equals("1"))
            {
                // The result is set before finish so the caller gets code 1.
                this.activity.setResult(1);
                this.activity.finish();
                return;
            }
            UiHelper.makeToast(this.activity, "新建商品分类失败。").show();
            return;
        }
        catch (JSONException e)
        {
            UiHelper.makeToast(this.activity, "数据解析异常。").show();
        }
    }
}
