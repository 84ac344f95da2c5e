// Stand-in for the AMap 3D map SDK's MarkerOptions, which cannot be had here: it keeps what it is
// given. The app calls it partly through the SDK's obfuscated member names: a(String) is title,
// b(String) snippet and b(boolean) draggable.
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

    /** title. */
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    /** snippet. */
    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /** draggable. */
    public MarkerOptions b(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
