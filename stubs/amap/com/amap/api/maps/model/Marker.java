// Stand-in for the AMap 3D map SDK's Marker, which cannot be had here: a marker added to the map,
// with the options it was made from.
package com.amap.api.maps.model;

public class Marker {

    public final MarkerOptions options;
    public Object object;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
