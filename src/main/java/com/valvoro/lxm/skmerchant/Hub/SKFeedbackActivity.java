/*
 * Feedback screen that inflates its layout and then binds a text input, a tip label and a submit
 * button. Submitting is handled by FeedbackSubmitListener and text changes by FeedbackTextWatcher;
 * both are constructed with this activity. The input and tip fields are package-visible, while the
 * button is private.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.SKBaseActivity;

public class SKFeedbackActivity extends SKBaseActivity {


    EditText feedbackInput;
    TextView tipView;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skfeedback);
        initViews();
    }

    /**
     * 初始化元素
     */
    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "意见反馈", null);
        tipView = (TextView) findViewById(R.id.tv);
        feedbackInput = (EditText) findViewById(R.id.edit);
        submitButton = (Button) findViewById(R.id.but);
        // All three views are bound before either listener is created, so these fields are set by
        // the time the listeners get this activity.
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
        feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
    }
}
