// Stand-in for the AMap location SDK's listener interface, which cannot be had here.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
