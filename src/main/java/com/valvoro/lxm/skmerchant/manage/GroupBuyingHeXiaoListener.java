/*
 * On click, opens SKGroupBuyingHeXiaoActivity from the group-buying screen with no extras, so that
 * screen starts with no data passed in.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Intent;
import android.view.View;

class GroupBuyingHeXiaoListener implements View.OnClickListener {

    final SKGroupBuyingActivity activity;

    GroupBuyingHeXiaoListener(SKGroupBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SKGroupBuyingHeXiaoActivity.class));
    }

}
