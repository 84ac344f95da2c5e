/*
 * Login screen. onCreate loads four state icons, then binds the phone and password fields, the
 * login button and the forgot-password link, registering this activity as click, focus and touch
 * listener and one shared LoginInputWatcher for both fields. Focus shows a clear icon on the right
 * of a field, and tapping that area empties the field. The login button sends phone and password
 * through RequestHelper, and LoginResponseHandler decides what happens next; the forgot-password
 * link opens SKRetrievePasswordActivity.
 */
package com.valvoro.lxm.skmerchant.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

public class SKLoginActivity extends SKBaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
        View.OnTouchListener {

    ImageView logoView;
    EditText phoneEdit;
    EditText passwordEdit;
    Button loginButton;
    TextView forgetPasswordText;
    TextView registerLink;

    /**
     * Read from the phone field's right drawable when the views are bound, then reused for both
     * fields.
     */
    Drawable clearIcon; // 输入框的清空图标
    Drawable[] stateIcons; // 输入状态图标：0未输入手机，1已输入手机，2未输入密码，3已输入密码

    /**
     * Set by LoginInputWatcher as the phone text changes; passwordFilled is kept the same way for
     * the password field.
     */
    boolean phoneFilled = false;

    boolean passwordFilled = false;

    boolean isLoading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sklogin);

        // 准备好属性图标
        loadIcons();

        // 初始化View
        bindViews();
    }

    /**
     * setCompoundDrawables draws each drawable within its bounds, so each icon gets square bounds
     * based on its minimum width; for example, a minimum width of 48 gives bounds 0,0,48,48.
     */
    private void loadIcons() {

        Drawable d00 = getResources().getDrawable(R.mipmap.login_head);
        Drawable d01 = getResources().getDrawable(R.mipmap.login_head2);
        Drawable d02 = getResources().getDrawable(R.mipmap.login_password);
        Drawable d03 = getResources().getDrawable(R.mipmap.login_password2);

        // 图标宽高都设为图标最小宽度
        d00.setBounds(0, 0, d00.getMinimumWidth(), d00.getMinimumWidth());
        d01.setBounds(0, 0, d01.getMinimumWidth(), d01.getMinimumWidth());
        d02.setBounds(0, 0, d02.getMinimumWidth(), d02.getMinimumWidth());
        d03.setBounds(0, 0, d03.getMinimumWidth(), d03.getMinimumWidth());

        stateIcons = new Drawable[] {d00, d01, d02, d03};
    }

    private void bindViews() {
        loginButton = (Button) findViewById(R.id.but);
        forgetPasswordText = (TextView) findViewById(R.id.tv2);
        phoneEdit = (EditText) findViewById(R.id.edit1);
        passwordEdit = (EditText) findViewById(R.id.edit2);
        logoView = (ImageView) findViewById(R.id.img);

        loginButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        phoneEdit.setOnTouchListener(this);
        phoneEdit.addTextChangedListener(inputWatcher);
        passwordEdit.setOnTouchListener(this);
        passwordEdit.addTextChangedListener(inputWatcher);
        // Read before any focus change, while the layout's own right drawable is still in place;
        // once a field loses focus its right drawable is set to null.
        clearIcon = phoneEdit.getCompoundDrawables()[2];
        phoneEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        EditText e = (EditText) v;
        if (hasFocus) {
            // 根据EditText是否有焦点来添加清除图标
            e.setCompoundDrawables(e.getCompoundDrawables()[0], e.getCompoundDrawables()[1], clearIcon,
                    e.getCompoundDrawables()[3]);
        } else {
            // Losing focus removes the right drawable, so the clear icon appears only on the
            // focused field.
            e.setCompoundDrawables(e.getCompoundDrawables()[0], e.getCompoundDrawables()[1],
                    null, e.getCompoundDrawables()[3]);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        EditText e = (EditText) v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 有焦点时点击右侧清除图标区域可清除文本
                if(e.hasFocus() && (v.getWidth() - v.getWidth() / 12) < event.getX()) {
                    e.setText("");
                }
        }
        // Returning false lets the field handle the touch as usual, moving the cursor and taking
        // focus.
        return false;
    }


    //监听是否填写手机和密码
    private TextWatcher inputWatcher = new LoginInputWatcher(this);

    @Override
    public void onClick(View v) {

        if (v == loginButton) {

            final String phone = phoneEdit.getText().toString();
            final String password = passwordEdit.getText().toString();

            // 点击登录按钮
            RequestHelper.requestWithLoading(this, MerchantApi.login(this, phone, password),
                    new LoginResponseHandler(this, phone, password));

        } else if (v == registerLink)  {

            // 去注册按钮

        } else if (v == forgetPasswordText) {

            // 忘记密码
            startActivity(new Intent(this, SKRetrievePasswordActivity.class));
        }
    }
}
