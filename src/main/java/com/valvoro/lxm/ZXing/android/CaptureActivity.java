package com.valvoro.lxm.ZXing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.standin.camera.CameraFrame;
import com.valvoro.lxm.skmerchant.R;

/**
 * Scans one camera frame for a QR or bar code. The decoded text goes back with RESULT_OK under the
 * String extra "codedContent"; no frame or no code found gives RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        setResult(RESULT_CANCELED);
        CameraFrame frame = CameraFrame.take();
        if (frame != null) {
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(frame.width, frame.height, frame.pixels))));
                setResult(RESULT_OK, new Intent().putExtra("codedContent", result.getText()));
            } catch (NotFoundException e) {
                // No code in the frame: the result stays RESULT_CANCELED.
            }
        }
        finish();
    }
}
