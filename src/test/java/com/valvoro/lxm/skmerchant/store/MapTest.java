/*
 * Checks the map screen, whose position comes from the skmerchant.location system property. With
 * "30.5,114.25" set, the screen should show one marker and put the camera target at that point
 * with zoom 16, and the location client should no longer be started. Destroying the screen before
 * any fix should also leave the client stopped. forgetPosition clears the property after each
 * test, so one test's position cannot reach another.
 */
package com.valvoro.lxm.skmerchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The map screen on the AMap stand-in, which reports the position skmerchant.location names. */
public class MapTest extends AppTest {

    @After
    public void forgetPosition() {
        System.clearProperty("skmerchant.location");
    }

    @Test
    public void centresZoomsAndMarksTheReportedPosition() throws Exception {
        System.setProperty("skmerchant.location", "30.5,114.25");
        SKMapActivity activity = open(SKMapActivity.class);
        AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        waitFor(() -> map.markers.size() == 1);
        LatLng marked = map.markers.get(0).options.position;
        // Both doubles print exactly as 30.5 and 114.25, so comparing the joined strings is exact.
        assertEquals("30.5,114.25", marked.latitude + "," + marked.longitude);
        assertEquals("30.5,114.25", map.cameraTarget.latitude + "," + map.cameraTarget.longitude);
        assertEquals(16f, map.cameraZoom, 0f);
        assertFalse(activity.client.started);
    }

    @Test
    public void leavingBeforeAFixStopsTheLocationUpdates() {
        ActivityController<SKMapActivity> screen = Robolectric.buildActivity(SKMapActivity.class).create();
        screen.destroy();
        assertFalse(screen.get().client.started);
    }
}
