/*
 * Runs one Call on its own thread and reports the outcome to RequestHelper.handler as Message
 * codes, so callbacks, toasts and the re-login prompt happen on the handler's thread. A 200 reply
 * is parsed as JSON: status "999" asks for a re-login, and any other status is passed on as the
 * raw body. Non-200 replies, parse errors and IO errors each queue a toast code and, for an
 * ErrorCallback, an error code. The 999 path, the normal end and both catch blocks dismiss the
 * loading dialog when one was given.
 */
package com.valvoro.lxm.util.own;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestThread extends Thread {

    final Call request;
    final Context context;
    final Dialog loadingDialog;
    final RequestHelper.SuccessCallback callback;

    RequestThread(Call request, Context context, Dialog loadingDialog, RequestHelper.SuccessCallback callback) {
        this.request = request;
        this.context = context;
        this.loadingDialog = loadingDialog;
        this.callback = callback;
    }

    @Override
    public void run() {

        try {
            Response response = request.execute();
            // Only 200 counts as success. For example, 204 or 404 goes to the else branch.
            if (response.code() == 200) {

                // The body string is read once. It is parsed here only to check status and is sent
                // on raw, so MessageHandler parses it again.
                String receivedData = response.body().string();
                JSONObject jsonData = new JSONObject(receivedData);

                // status 999: the session is no longer valid, ask the user to log in again
                if (jsonData.getString("status").equals("999")) {

                    Message message1 = new Message();
                    message1.obj = context;
                    message1.what = 2;
                    RequestHelper.handler.sendMessage(message1);
                    if (loadingDialog != null)
                        loadingDialog.dismiss();

                    if (callback instanceof RequestHelper.ErrorCallback) {
                        Message message = new Message();
                        message.obj = callback;
                        message.what = 13;
                        RequestHelper.handler.sendMessage(message);
                    }
                    // Returning here skips the dismiss at the end, so on this path the dialog is
                    // dismissed only once.
                    return;
                }
                else {

                    Message message = new Message();
                    message.obj = callback;
                    message.what = 0;

                    Bundle bundle = new Bundle();
                    bundle.putString("data", receivedData);
                    message.setData(bundle);
                    RequestHelper.handler.sendMessage(message);
                }
            }
            else {

                // Both messages go to the same handler in order, so onError(0) runs before the
                // request-failed toast. The catch blocks queue the toast first instead.
                if (callback instanceof RequestHelper.ErrorCallback) {
                    Message message = new Message();
                    message.obj = callback;
                    message.what = 10;
                    RequestHelper.handler.sendMessage(message);
                }

                System.out.println("网络请求失败：" + response.message());
                response.close();
                Message message = new Message();
                message.obj = context;
                message.what = 4;
                RequestHelper.handler.sendMessage(message);
            }

            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
        catch (JSONException e) {

            if (loadingDialog != null)
                loadingDialog.dismiss();
            System.out.println("json解析错误：" + e.getMessage());

            Message message = new Message();
            message.obj = context;
            message.what = 3;
            RequestHelper.handler.sendMessage(message);

            if (callback instanceof RequestHelper.ErrorCallback) {
                Message message2 = new Message();
                message2.obj = callback;
                message2.what = 11;
                RequestHelper.handler.sendMessage(message2);
            }
        }
        catch (IOException e) {

            if (loadingDialog != null)
                loadingDialog.dismiss();
            System.out.println("网络请求发生异常：" + e.getMessage());

            Message message = new Message();
            message.obj = context;
            message.what = 1;
            RequestHelper.handler.sendMessage(message);

            if (callback instanceof RequestHelper.ErrorCallback) {
                Message message2 = new Message();
                message2.obj = callback;
                message2.what = 12;
                RequestHelper.handler.sendMessage(message2);
            }
        }
    }
}
