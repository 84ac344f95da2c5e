package com.valvoro.lxm.skmerchant.store;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.valvoro.lxm.util.own.CommonUtils;

/**
 * The title bar's "+" (id 100): opens the goods editor in mode 0 to add goods to
 * this shop.
 */
class AddGoodsClickListener implements View.OnClickListener {
    final SKAllClassificationActivity activity;

    AddGoodsClickListener(SKAllClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // As in GoodsEditClickListener: the editor's picture grid needs the camera and storage, so
        // it opens only when none of the three permissions had to be requested.
        if (CommonUtils.requestPermissionIfMissing(activity, Manifest.permission.CAMERA)
                || CommonUtils.requestPermissionIfMissing(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || CommonUtils.requestPermissionIfMissing(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
            return;
        activity.startActivity(new Intent(activity, SKAddCommodityActivity.class).
                putExtra("type", 0).
                putExtra("shop_id", activity.shopId));
    }
}
