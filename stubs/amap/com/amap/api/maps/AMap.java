// Stand-in for the AMap 3D map SDK's AMap controller, which cannot be had here: it draws nothing
// and keeps what it is given (markers, camera target and zoom, my-location settings) so that tests
// can read it. The app calls it partly through the SDK's obfuscated member names: a(float) is
// setMyLocationRotateAngle, a(boolean) setMyLocationEnabled, a(int) setMyLocationType and
// a(CameraUpdate) moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    final UiSettings uiSettings = new UiSettings();
    public final List<Marker> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;
    public MyLocationStyle myLocationStyle;
    public LocationSource locationSource;
    public float myLocationRotateAngle;
    public boolean myLocationEnabled;
    public int myLocationType;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** setMyLocationRotateAngle. */
    public void a(float angle) {
        myLocationRotateAngle = angle;
    }

    /** setMyLocationEnabled. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** setMyLocationType. */
    public void a(int type) {
        myLocationType = type;
    }

    /** moveCamera. */
    public void a(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }
}
