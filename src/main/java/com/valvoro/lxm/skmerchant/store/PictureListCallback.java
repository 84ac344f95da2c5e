/*
 * Loads the store's existing picture paths from the reply's img_list into the activity's lists. It
 * appends a null add slot, then builds the adapter. A non-"1" status or a malformed reply changes
 * nothing that follows.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PictureListCallback implements RequestHelper.SuccessCallback
{
    final SKStorePictureActivity activity;

    PictureListCallback(SKStorePictureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try
        {
            if (response.getString("status").equals("1"))
            {
                JSONArray images = response.getJSONObject("data").getJSONArray("img_list");
                for (int i = 0; i < images.length(); i ++)
                    this.activity.lists.add(images.get(i));
                // trailing null entry is the "add picture" slot
                this.activity.lists.add(null);
                // The adapter is built only after the list is complete, including the trailing
                // null that the click listeners treat as the last position.
                this.activity.initAdapter();
            }
            return;
        }
        catch (JSONException e)
        {
        }
    }
}
