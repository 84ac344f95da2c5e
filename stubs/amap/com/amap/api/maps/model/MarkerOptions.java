// Stand-in for the AMap 3D map SDK's MarkerOptions, which cannot be had here: it keeps what it is
// given.
package com.amap.api.maps.model;

public class MarkerOptions {

    public LatLng position;
    public String title;
    public String snippet;
    public boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
