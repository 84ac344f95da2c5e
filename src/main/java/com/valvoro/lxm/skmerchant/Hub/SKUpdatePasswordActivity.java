/*
 * Password change form with old, new and confirm fields. The submit button goes through
 * UpdatePasswordClickListener to submit. submit checks the input locally and only then sends
 * MerchantApi.updatePassword with a loading state, passing the response to UpdatePasswordCallback.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.UiHelper;

public class SKUpdatePasswordActivity extends SKBaseActivity{

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skupdate_password);
        initViews();

    }

    private void initViews() {

        this.initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "修改密码", null);
        oldPasswordInput = (EditText) findViewById(R.id.edit1);
        newPasswordInput = (EditText)findViewById(R.id.edit2);
        confirmPasswordInput = (EditText)findViewById(R.id.edit3);

        submitButton = (Button)findViewById(R.id.but);
        // submit must stay at least package-visible, because this listener class calls it.
        submitButton.setOnClickListener(new UpdatePasswordClickListener(this));


    }





    final void submit() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword =confirmPasswordInput.getText().toString();
        // The empty check comes first, so an all-empty form shows the empty-field toast, not the
        // mismatch toast. Whitespace-only input counts as non-empty.
        if (oldPassword.equals("") || newPassword.equals("") || confirmPassword.equals("")) {
            UiHelper.makeToast(this, "信息不能为空").show();
        }
        else if (!newPassword.equals(confirmPassword)) {
            UiHelper.makeToast(this, "新密码和确认密码不一样").show();
        }
        else {
            // Only the old and new passwords are sent. confirmPassword serves only for the local
            // match.
            RequestHelper.requestWithLoading(this, MerchantApi.updatePassword(this, oldPassword, newPassword), new UpdatePasswordCallback(this));
        }

    }





}
