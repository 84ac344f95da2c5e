// Stand-in for the AMap location SDK's AMapLocation, which cannot be had here: one position fix,
// of which the app reads only the latitude and longitude.
package com.amap.api.location;

public class AMapLocation {

    final double latitude;
    final double longitude;

    public AMapLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
