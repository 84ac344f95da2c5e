package com.valvoro.lxm.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvoro.lxm.skmerchant.MainActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * Ties push notices to the logged-in user, and brings the main screen back to the pending orders
 * when a notice is opened.
 */
public class JPushBroadcastReceiver extends BroadcastReceiver {

    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, alias);
    }

    public static void bindUserId(Context context, String userId) {
        JPushInterface.setAlias(context, userId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            context.startActivity(new Intent(context, MainActivity.class)
                    .putExtra("time", System.currentTimeMillis())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
