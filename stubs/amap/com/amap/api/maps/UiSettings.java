// Stand-in for the AMap 3D map SDK's UiSettings, which cannot be had here. The app calls only its
// obfuscated boolean setters a() to d() (the map's on-screen controls, such as the zoom buttons,
// compass, scale bar and my-location button); there is no screen to show them, so they do nothing.
package com.amap.api.maps;

public class UiSettings {

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public void d(boolean enabled) {
    }
}
