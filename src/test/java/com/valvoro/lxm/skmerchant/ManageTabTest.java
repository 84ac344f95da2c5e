/*
 * Opens MainActivity with a session, switches to bottom tab 2 and clicks six tiles in turn,
 * checking the class that each one starts in the manage package.
 */
package com.valvoro.lxm.skmerchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valvoro.lxm.AppTest;

import org.junit.Test;

import java.time.Duration;

/** The management tab (MainActivity's third tab): each tile opens its screen. */
public class ManageTabTest extends AppTest {

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        bottomTab(main, 2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] tiles = {R.id.l1, R.id.l2, R.id.l3, R.id.l4, R.id.l6, R.id.l7};
        String[] screens = {"SKInStoreOrderActivity", "SKScanTheQRCodeActivity", "SKGroupBuyingActivity",
                "SKCheckstandActivity", "SKLeaveAMessageActivity type 0", "SKLeaveAMessageActivity type 1"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent started = nextStarted();
            // A type extra, when present, is appended to the class name, so the two tiles that
            // start SKLeaveAMessageActivity are told apart by type 0 and type 1.
            assertEquals("com.valvoro.lxm.skmerchant.manage." + screens[i], started.getComponent().getClassName()
                    + (started.hasExtra("type") ? " type " + started.getIntExtra("type", -1) : ""));
        }
    }
}
