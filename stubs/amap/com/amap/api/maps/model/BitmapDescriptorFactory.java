// Stand-in for the AMap 3D map SDK's BitmapDescriptorFactory, which cannot be had here.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
