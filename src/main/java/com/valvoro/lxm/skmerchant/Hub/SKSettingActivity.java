/*
 * Settings screen that binds its rows on creation and loads the saved settings through
 * SettingLoadCallback. Clicks are routed by identity. Three rows open the about, feedback and
 * password screens. The logout button resets the push alias and session and returns to login. The
 * two switch rows send an update that inverts their current selected state. Each update sends only
 * one setting and passes null for the other, and SettingSaveCallback receives both values.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.skmerchant.login.SKLoginActivity;
import com.valvoro.lxm.util.JPushBroadcastReceiver;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKApplication;
import com.valvoro.lxm.util.own.SKBaseActivity;

public class SKSettingActivity extends SKBaseActivity implements View.OnClickListener {

    LinearLayout vibrateSwitchLayout;
    LinearLayout voiceSwitchLayout;
    private LinearLayout aboutLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout passwordLayout;
    private Button logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sksetting);
        initViews();

        // 加载设置
        loadSettings();
    }

    private void loadSettings() {
        RequestHelper.requestWithLoading(this, MerchantApi.getSetting(), new SettingLoadCallback(this));
    }

    /**
     * 初始化元素
     */
    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "设 置", null);

        aboutLayout = (LinearLayout) findViewById(R.id.l2);
        feedbackLayout = (LinearLayout) findViewById(R.id.l3);
        passwordLayout = (LinearLayout) findViewById(R.id.l4);
        vibrateSwitchLayout = (LinearLayout) findViewById(R.id.open);
        voiceSwitchLayout = (LinearLayout) findViewById(R.id.open2);
        logoutButton = (Button) findViewById(R.id.but);

        logoutButton.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        vibrateSwitchLayout.setOnClickListener(this);
        voiceSwitchLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (aboutLayout == view) {
            startActivity(new Intent(this, SKAboutSshiKeActivity.class));
        } else if (feedbackLayout == view) {
            startActivity(new Intent(this, SKFeedbackActivity.class));
        } else if (passwordLayout == view) {
            startActivity(new Intent(this, SKUpdatePasswordActivity.class));
        } else if (view == logoutButton) {
            // The alias is set to the literal text "null", not to a Java null.
            JPushBroadcastReceiver.setAlias(this, "null");
            MerchantApi.session = null;
            // Starting login before the stack is cleared and this activity finishes leaves an
            // activity to show afterwards.
            startActivity(new Intent(this, SKLoginActivity.class));
            ((SKApplication) getApplication()).clearActivityStack();
            finish();
        } else if (view == vibrateSwitchLayout) {
            // The selected state is read as the current value: selected sends "0" and unselected
            // sends "1". The state is not flipped here, so the view changes only if the callback
            // updates it.
            if (vibrateSwitchLayout.isSelected()) {
                updateSetting(null, "0");
            } else {
                updateSetting(null, "1");
            }
        } else if (view == voiceSwitchLayout) {
            if (voiceSwitchLayout.isSelected()) {
                updateSetting("0", null);
            } else {
                updateSetting("1", null);
            }
        }
    }

    /**
     * The API takes voice first and vibrate second, but the callback takes vibrate before voice.
     * For example, a vibrate tap sends (null, "1") to the API and ("1", null) to the callback.
     */
    private void updateSetting(String voiceTip, String vibrateTip) {
        RequestHelper.requestWithLoading(this, MerchantApi.updateSetting(voiceTip, vibrateTip), new SettingSaveCallback(this, vibrateTip, voiceTip));
    }
}
