// Stand-in for the AMap 3D map SDK's BitmapDescriptor, which cannot be had here: the resource id of
// an icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
