// Stand-in for the AMap location SDK's AMapLocationClientOption, which cannot be had here. The
// app calls it partly through the SDK's obfuscated member names; a(long) is setInterval.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationMode locationMode;
    public long interval;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    /** setInterval: milliseconds between fixes. */
    public AMapLocationClientOption a(long interval) {
        this.interval = interval;
        return this;
    }
}
