/*
 * Draws the two store switches of SKStoreParticularsActivity from the server's status reply.
 * wx_order_set drives open2 and its tip panel l6; shop_status drives open and l5. Each switch gets
 * a full on or off look at once: its selection, the knob offset of its first child, and its
 * background drawable. When a switch is off, the server's closing tip goes into its panel. Both
 * status values are read before any view changes, so a missing one leaves every view as it was.
 */
package com.valvoro.lxm.skmerchant.store;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class StoreStatusCallback implements RequestHelper.SuccessCallback
{
    final SKStoreParticularsActivity activity;

    StoreStatusCallback(SKStoreParticularsActivity activity)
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
                String wxOrderSet = data.getString("wx_order_set");
                String shopStatus = data.getString("shop_status");
                // "1" means on, so the switch is selected and its tip panel hidden.
                if (wxOrderSet.equals("1"))
                {
                    this.activity.open2.setSelected(true);
                    this.activity.l6.setVisibility(View.GONE);
                    // The knob and background go back to "on", as a reload after a change made
                    // elsewhere may find them drawn "off".
                    this.activity.open2.getChildAt(0).setTranslationX(0.0F);
                    this.activity.open2.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.corner5));
                }
                else
                {
                    // When off, the tip panel is shown and the server's closing tip
                    // goes into its second child.
                    this.activity.l6.setVisibility(View.VISIBLE);
                    ((TextView)this.activity.l6.getChildAt(1)).setText(data.getString("wx_colse_tips"));
                    // If wx_colse_tips is missing, the throw comes after l6 is already visible.
                    // open2 is then not drawn off, open and l5 are not updated, and the exception
                    // is only logged.
                    this.activity.open2.setSelected(false);
                    // A zero-duration animator jumps the knob straight to -50dp, the off position.
                    // The on branch sets 0, so either branch fully decides where the knob sits.
                    ObjectAnimator.ofFloat(this.activity.open2.getChildAt(0), "translationX", new float[] { 0.0F, -this.activity.dpToPx(50) }).setDuration(0L).start();
                    // corner6 is the off background and corner5 the on one. Each branch sets its
                    // own, so the background always matches the selection just applied.
                    this.activity.open2.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.corner6));
                }
                // The shop status uses the same rules with open and l5, reading shop_colse_tips
                // when off.
                if (shopStatus.equals("1"))
                {
                    this.activity.open.setSelected(true);
                    this.activity.l5.setVisibility(View.GONE);
                    this.activity.open.getChildAt(0).setTranslationX(0.0F);
                    this.activity.open.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.corner5));
                }
                else
                {
                    this.activity.l5.setVisibility(View.VISIBLE);
                    ((TextView)this.activity.l5.getChildAt(1)).setText(data.getString("shop_colse_tips"));
                    this.activity.open.setSelected(false);
                    ObjectAnimator.ofFloat(this.activity.open.getChildAt(0), "translationX", new float[] { 0.0F, -this.activity.dpToPx(50) }).setDuration(0L).start();
                    this.activity.open.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.corner6));
                }
            }
            return;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
