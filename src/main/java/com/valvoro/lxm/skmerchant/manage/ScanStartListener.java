/*
 * Opens the ZXing CaptureActivity for a result with request code 0, so the scan outcome comes back
 * to the QR activity's onActivityResult under that code.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Intent;
import android.view.View;

import com.valvoro.lxm.ZXing.android.CaptureActivity;

class ScanStartListener implements View.OnClickListener {

    final SKScanTheQRCodeActivity activity;

    ScanStartListener(SKScanTheQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //扫描二维码(条形码)
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
