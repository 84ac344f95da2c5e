// Stand-in for the push service's client SDK, which cannot be had here: it only keeps the alias
// that the app ties this device to, and names the broadcast that an opened notice sends.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static String alias;

    public static void setAlias(Context context, String alias) {
        JPushInterface.alias = alias;
    }
}
