// Stand-in for the AMap 3D map SDK's CameraUpdateFactory, which cannot be had here. The app calls
// it through the SDK's obfuscated member names: a(LatLng) is changeLatLng, a(float) zoomTo.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    /** changeLatLng. */
    public static CameraUpdate a(LatLng target) {
        return new CameraUpdate(target, null);
    }

    /** zoomTo. */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
