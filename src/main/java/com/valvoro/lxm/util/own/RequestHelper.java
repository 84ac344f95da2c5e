/*
 * Starts HTTP calls in the background and routes their results back through one shared
 * MessageHandler. Each entry point builds a Call from the shared client, may show a loading dialog
 * with a sliding animation, and hands everything to a new RequestThread. That thread dismisses the
 * dialog and posts what codes to handler.
 */
package com.valvoro.lxm.util.own;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.valvoro.lxm.skmerchant.R;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public abstract class RequestHelper {

    /**
     * Created when the class first loads and bound to that thread's Looper, so the first use
     * should come from the main thread for callbacks and toasts to run there.
     */
    static Handler handler;

    static {
        handler = new MessageHandler();
    }

    /** One client for every request, so they share its connection pool and threads. */
    static final OkHttpClient client = new OkHttpClient();

    public static void requestWithLoading(Context context, Request params, SuccessCallback callback) {

        Call request = client.newCall(params);
        Dialog loadingDialog = showLoadingDialog(context, request);
        sendRequest(context, request, callback, loadingDialog);
    }

    public static void requestWithOptionalLoading(Context context, Request params, SuccessCallback callback,
                                                  boolean loadingEnabled) {

        Call request = client.newCall(params);
        if (loadingEnabled) {
            Dialog loadingDialog = showLoadingDialog(context, request);
            sendRequest(context, request, callback, loadingDialog);
        }
        else {
            // A null dialog tells RequestThread to skip every dismiss.
            sendRequest(context, request, callback, null);
        }
    }

    private static void sendRequest(Context context, Call request, SuccessCallback callback, Dialog loadingDialog) {

        RequestThread thread = new RequestThread(request, context, loadingDialog, callback);
        thread.start();
    }

    private static Dialog showLoadingDialog(Context context, Call request) {

        Dialog loadingDialog = UiHelper.createDialog(context, R.layout.layout_network_load2, null);
        ImageView img1 = (ImageView) loadingDialog.findViewById(R.id.img1);
        ImageView img2 = (ImageView) loadingDialog.findViewById(R.id.img2);

        img1.post(new AnimationThread(img2, img1));
        loadingDialog.show();
        return loadingDialog;
    }

    public interface SuccessCallback {

        void onSuccess(JSONObject data);
    }

    /**
     * Extends SuccessCallback so one object can serve both roles. RequestThread checks instanceof
     * to decide whether to send error codes.
     */
    public interface ErrorCallback extends SuccessCallback {

        void onError(int errorCode);
    }
}
