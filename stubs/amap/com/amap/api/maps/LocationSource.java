// Stand-in for the AMap 3D map SDK's LocationSource interface, which cannot be had here.
package com.amap.api.maps;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
    }
}
