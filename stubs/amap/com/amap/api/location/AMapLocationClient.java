// Stand-in for the AMap location SDK's AMapLocationClient, which needs a device and cannot be had
// here. Started, it reports one position to its listener on the main thread: the Java system
// property skmerchant.location ("lat,lng") when it is set, else a fixed default.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String DEFAULT_LOCATION = "34.341568,108.940174";

    AMapLocationListener listener;
    public AMapLocationClientOption option;
    public boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        String[] latLng = System.getProperty("skmerchant.location", DEFAULT_LOCATION).split(",");
        final AMapLocation location = new AMapLocation(Double.parseDouble(latLng[0].trim()),
                Double.parseDouble(latLng[1].trim()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }
}
