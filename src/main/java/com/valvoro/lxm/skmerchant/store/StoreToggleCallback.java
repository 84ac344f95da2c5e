/*
 * Applies the server's answer after one of SKStoreParticularsActivity's two store switches was
 * changed. On status "1" it picks the switch by reference, open or open2, and shows or hides the
 * matching tip panel. It then calls the activity's toggleSwitch with settingName plus a closed or
 * opened suffix. Any other status shows an update-failed toast, and the switch is not toggled.
 */
package com.valvoro.lxm.skmerchant.store;

import android.view.View;
import android.widget.LinearLayout;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class StoreToggleCallback implements RequestHelper.SuccessCallback
{
    final SKStoreParticularsActivity activity;
    final LinearLayout toggleLayout;
    final String settingName;

    StoreToggleCallback(SKStoreParticularsActivity activity, LinearLayout toggleLayout, String settingName)
    {
        this.activity = activity;
        this.toggleLayout = toggleLayout;
        this.settingName = settingName;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try
        {
            // A reply without status throws, and the exception is only logged, so the switch stays
            // unchanged.
            if (response.getString("status").equals("1"))
            {
                // A layout that is neither open nor open2 gets no change and no message, even on
                // success.
                if (this.toggleLayout == this.activity.open)
                {
                    // Selection is read before toggleSwitch runs, so a selected switch gets the
                    // "closed" message. The l5 tip panel is shown when closing and hidden when
                    // opening.
                    if (this.toggleLayout.isSelected())
                    {
                        this.activity.toggleSwitch(this.toggleLayout, this.settingName + "已关闭");
                        this.activity.l5.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        this.activity.l5.setVisibility(View.GONE);
                        this.activity.toggleSwitch(this.toggleLayout, this.settingName + "已打开");
                    }
                }
                else if (this.toggleLayout == this.activity.open2)
                {
                    // The same rule applies here: the l6 tip panel is shown when closing and
                    // hidden when opening.
                    if (this.toggleLayout.isSelected())
                    {
                        this.activity.l6.setVisibility(View.VISIBLE);
                        this.activity.toggleSwitch(this.toggleLayout, this.settingName + "已关闭");
                        return;
                    }
                    this.activity.l6.setVisibility(View.GONE);
                    this.activity.toggleSwitch(this.toggleLayout, this.settingName + "已打开");
                    return;
                }
            }
            else
            {
                UiHelper.makeToast(this.activity, "更新失败").show();
                return;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
