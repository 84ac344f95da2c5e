package com.valvoro.lxm.skmerchant.Hub;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the characters of the feedback input into tipView after every edit, so clearing the input
 * on a successful submit resets the count to 0.
 */
class FeedbackTextWatcher implements TextWatcher {
    final SKFeedbackActivity activity;

    FeedbackTextWatcher(SKFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.tipView.setText("已输入" + s.length() + "字");
    }
}
