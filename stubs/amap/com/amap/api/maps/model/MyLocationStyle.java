// Stand-in for the AMap 3D map SDK's MyLocationStyle, which cannot be had here: it keeps the style
// it is given. The app calls it partly through the SDK's obfuscated member names: b(int) is
// strokeColor, a(int) radiusFillColor and a(float) strokeWidth.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public BitmapDescriptor icon;
    public int strokeColor;
    public int radiusFillColor;
    public float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** strokeColor. */
    public MyLocationStyle b(int color) {
        strokeColor = color;
        return this;
    }

    /** radiusFillColor. */
    public MyLocationStyle a(int color) {
        radiusFillColor = color;
        return this;
    }

    /** strokeWidth. */
    public MyLocationStyle a(float width) {
        strokeWidth = width;
        return this;
    }
}
