/*
 * Receives RequestThread's results on the looper thread it was created on and turns each what code
 * into UI work. Code 0 parses the "data" string and calls onSuccess. Codes 1, 3 and 4 show a
 * network-error, parse-error or request-failed toast for the Context in obj. Code 2 opens
 * ReloginDialog. Codes 10 to 13 call onError with 0 to 3.
 */
package com.valvoro.lxm.util.own;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class MessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        if (msg.what == 0) {
            RequestHelper.SuccessCallback callback = (RequestHelper.SuccessCallback) msg.obj;

            try {
                // A body that fails to parse here only prints a stack trace, and the callback is
                // not called.
                callback.onSuccess(new JSONObject(msg.getData().getString("data")));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (msg.what == 1) {
            UiHelper.makeToast((Context) msg.obj, "网络请求发生异常，请检查网络").show();
        }
        else if (msg.what == 3) {
            UiHelper.makeToast((Context) msg.obj, "数据解析异常").show();
        }
        else if (msg.what == 4) {
            UiHelper.makeToast((Context) msg.obj, "网络请求失败").show();
        }
        else if (msg.what == 2) {

            Context context = (Context) msg.obj;
            new ReloginDialog(this, context, "您已在另一台设备登录过，请重新登录").show();
        }
        else if (msg.what == 10) {
            ((RequestHelper.ErrorCallback) msg.obj).onError(0);
        }
        else if (msg.what == 11) {
            ((RequestHelper.ErrorCallback) msg.obj).onError(1);
        }
        else if (msg.what == 12) {
            ((RequestHelper.ErrorCallback) msg.obj).onError(2);
        }
        else if (msg.what == 13) {
            ((RequestHelper.ErrorCallback) msg.obj).onError(3);
        }
        else {
            System.out.println("未知错误。");
        }
    }
}
