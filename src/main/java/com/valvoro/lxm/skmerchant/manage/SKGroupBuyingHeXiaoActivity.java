/*
 * Offers three ways into group-buying write-off, all routed through one onClick. The store row
 * opens StorePickerDialog over ten sample names, and the manual button opens a dialog whose submit
 * button gets HeXiaoSubmitListener with the input field. The scan button opens CaptureActivity
 * with request code 0, either at once or, when a camera permission request was needed, from
 * onRequestPermissionsResult after a grant. The scan result comes back in onActivityResult and is
 * shown as a toast.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.ZXing.android.CaptureActivity;
import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.UiHelper;

import java.util.ArrayList;

public class SKGroupBuyingHeXiaoActivity extends SKBaseActivity implements View.OnClickListener {

    ArrayList<Object> storeNames;

    private LinearLayout storeLayout;
    TextView infoText;
    private TextView scanTextView;
    private TextView manualTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skgroup_buying_he_xiao);

        initViews();
    }

    private void initViews() {

        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "团购核销", null);

        storeLayout = (LinearLayout) findViewById(R.id.l1);
        infoText = (TextView) findViewById(R.id.tv);

        scanTextView = (TextView) findViewById(R.id.tv1);
        scanTextView.setBackgroundDrawable(UiHelper.createRoundRectDrawable(dpToPx(10), "#66ccff"));

        manualTextView = (TextView) findViewById(R.id.tv2);
        manualTextView.setBackgroundDrawable(UiHelper.createRoundRectDrawable(dpToPx(10), "#ffaa66"));

        storeLayout.setOnClickListener(this);
        scanTextView.setOnClickListener(this);
        manualTextView.setOnClickListener(this);

        storeNames = new ArrayList<>();

        // Fills the picker with ten sample names, "店铺0" to "店铺9".
        for (int i = 0; i < 10; i++) {
            storeNames.add("店铺" + i);
        }

    }

    @Override
    public void onClick(View v) {

        // Compares by identity against the three views that registered this listener in initViews;
        // clicks on any other view do nothing.
        if (v == storeLayout) {
            StorePickerDialog storePicker = new StorePickerDialog(this, this, storeNames, "");
            storePicker.show();
        } else if (v == scanTextView) {
            // the scanner is opened here only when no permission request was needed
            if (!CommonUtils.requestPermissionIfMissing(SKGroupBuyingHeXiaoActivity.this, "android.permission.CAMERA")) {
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(new Intent(SKGroupBuyingHeXiaoActivity.this, CaptureActivity.class), 0);
            }
        } else if (v == manualTextView) {
            Dialog hexiaoDialog = UiHelper.createDialog(this, R.layout.layout_manage_hexiao, null);
            Button button = (Button) hexiaoDialog.findViewById(R.id.but);
            EditText editText = (EditText) hexiaoDialog.findViewById(R.id.edit);
            // The listener receives the EditText and the dialog rather than the text, so the code
            // is read when the button is pressed, not when the dialog opens.
            button.setOnClickListener(new HeXiaoSubmitListener(this, editText, hexiaoDialog));
            hexiaoDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Neither requestCode nor the permission name is checked, so any result whose first entry
        // is granted opens the scanner.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The scanner opens only once the camera has been granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startActivityForResult(new Intent(SKGroupBuyingHeXiaoActivity.this, CaptureActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan, another request code or missing data produces no toast; the text comes
        // from the "codedContent" extra.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null)
            UiHelper.makeToast(this, "扫描结果：" + data.getStringExtra("codedContent")).show();
    }
}
