// Stand-in for the AMap 3D map SDK's CameraUpdate, which cannot be had here: a new camera target
// or a new zoom level, whichever was given.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
