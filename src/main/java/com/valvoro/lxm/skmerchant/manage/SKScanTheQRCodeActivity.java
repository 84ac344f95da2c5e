package com.valvoro.lxm.skmerchant.manage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.SKBaseActivity;

/**
 * Scans a QR code and shows its text, and draws the typed text as a QR code.
 */
public class SKScanTheQRCodeActivity extends SKBaseActivity {

    EditText contentInput;
    ImageView qrImage;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skscan_the_qrcode);

        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "二维码", null);

        resultText = (TextView) findViewById(R.id.tv);
        contentInput = (EditText) findViewById(R.id.edit);
        qrImage = (ImageView) findViewById(R.id.img);

        findViewById(R.id.but1).setOnClickListener(new ScanStartListener(this));
        findViewById(R.id.but2).setOnClickListener(new QrGenerateListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the scan started by ScanStartListener. A cancelled scan changes nothing.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null)
            resultText.setText(data.getStringExtra("codedContent"));
    }
}
