package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.BaseListAdapter;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply handler for deleting a store classification. Only status "1" counts as success, and any
 * other status leaves the list as it was.
 */
class DeleteStoreClassificationCallback implements RequestHelper.SuccessCallback
{
    final SKStoreClassificationActivity activity;
    final int position;
    final BaseListAdapter adapter;

    DeleteStoreClassificationCallback(SKStoreClassificationActivity activity, int position, BaseListAdapter adapter)
    {
        this.activity = activity;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try
        {
            if (response.getString("status").equals("1"))
            {
                UiHelper.makeToast(this.activity, "删除店铺分类成功").show();
                // Remove before refresh so the list redraws without the row, or shows the empty
                // view once the last row is gone. position is the index captured when the delete
                // was requested.
                this.activity.items.remove(position);
                this.activity.refreshList();
                return;
            }
            UiHelper.makeToast(this.activity, "删除店铺分类失败").show();
            return;
        }
        catch (JSONException e)
        {
            UiHelper.makeToast(this.activity, "数据解析异常").show();
        }
    }
}
