/*
 * Encodes the text in the activity's input as a QR code bitmap and shows it in qrImage. If
 * encoding throws WriterException, the stack trace is printed and the previous image stays.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.WriterException;
import com.valvoro.lxm.ZXing.encoding.QrCodeEncoder;

class QrGenerateListener implements View.OnClickListener {

    final SKScanTheQRCodeActivity activity;

    QrGenerateListener(SKScanTheQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The text is not trimmed, so leading and trailing spaces are encoded too.
        String content = activity.contentInput.getText().toString();
        try {
            Bitmap image = QrCodeEncoder.encode(content);
            activity.qrImage.setImageBitmap(image);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
