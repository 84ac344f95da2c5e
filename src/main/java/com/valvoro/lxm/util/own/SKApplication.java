package com.valvoro.lxm.util.own;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that logout can close them all. The system property
 * skmerchant.server (for example http://127.0.0.1:8080) points MerchantApi at another server;
 * unset, the given address stays.
 */
public class SKApplication extends Application {

    static SKApplication instance;

    public List<Activity> activities = new ArrayList<>();

    public static SKApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String server = System.getProperty("skmerchant.server");
        if (server != null) {
            MerchantApi.host = server;
            MerchantApi.apiUrl = server + "/index.php?s=/App/";
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void clearActivityStack() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
