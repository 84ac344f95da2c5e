/*
 * Submit-button handler: sends the typed feedback through MerchantApi with a loading indicator and
 * lets FeedbackResponseCallback handle the reply.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.view.View;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import okhttp3.Request;

class FeedbackSubmitListener implements View.OnClickListener {
    // 反馈按钮监听器
    final SKFeedbackActivity activity;

    FeedbackSubmitListener(SKFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String feedbackMsg = activity.feedbackInput.getText().toString();
        // Only the exact empty string is rejected; text made only of spaces is still sent.
        if (!feedbackMsg.equals("")) {
            // 提交反馈内容
            Request request = MerchantApi.submitSuggestions(feedbackMsg);
            RequestHelper.requestWithLoading(activity, request, new FeedbackResponseCallback(this));
        } else {
            // 提醒输入信息
            UiHelper.makeToast(activity, "信息不能为空").show();
        }
    }
}
