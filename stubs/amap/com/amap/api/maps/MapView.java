// Stand-in for the AMap 3D map SDK's MapView, a renderer that cannot be had here: a plain
// FrameLayout that draws nothing and holds one AMap. a(Bundle) is the SDK's obfuscated onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }
}
