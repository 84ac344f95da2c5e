/*
 * Second step of password recovery. It receives the phone number and verification code from
 * SKRetrievePasswordActivity through the "phone" and "param" extras and collects a new password
 * twice. Once both entries are non-empty and equal, it sends phone, code and password to the
 * server, and ResetPasswordResponseHandler reports the outcome.
 */
package com.valvoro.lxm.skmerchant.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.UiHelper;

public class SKRetrievePassword2Activity extends SKBaseActivity {

    private Button submitButton;
    /**
     * Package-private so ResetPasswordResponseHandler can clear both fields after a successful
     * reset.
     */
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;

    String phone;
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skretrieve_password2);

        phone = getIntent().getStringExtra("phone");
        // The code arrives under the "param" key, the same name the previous screen uses when
        // starting this one.
        code = getIntent().getStringExtra("param");

        initViews();
    }

    private void initViews() {

        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "找回密码", null);

        newPasswordEdit = (EditText) findViewById(R.id.edit1);
        confirmPasswordEdit = (EditText) findViewById(R.id.edit2);

        submitButton = (Button) findViewById(R.id.but);
        submitButton.setOnClickListener(new SubmitClickListener(this));

    }

    /*
     * 提交按钮的点击方法
     */

    final void submit() {

        String newPassword = newPasswordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();

        // The checks run in order, empty fields first and then a mismatch; a request is sent only
        // when both pass.
        if (newPassword.equals("") || confirmPassword.equals("")) {

            UiHelper.makeToast(this, "信息不能为空").show();

        } else if (!newPassword.equals(confirmPassword)) {

            UiHelper.makeToast(this, "两次密码不一样").show();

        } else {

            // 向服务器请求
            RequestHelper.requestWithLoading(this,
                    MerchantApi.retrievePassword(this, phone, code, newPassword),
                    new ResetPasswordResponseHandler(this));
        }
    }
}
