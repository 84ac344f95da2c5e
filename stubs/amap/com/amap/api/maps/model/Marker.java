// Stand-in for the AMap 3D map SDK's Marker, which cannot be had here: a marker added to the map,
// with the options it was made from. a(Object) is the SDK's obfuscated setObject.
package com.amap.api.maps.model;

public class Marker {

    public final MarkerOptions options;
    public Object object;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** setObject. */
    public void a(Object object) {
        this.object = object;
    }
}
