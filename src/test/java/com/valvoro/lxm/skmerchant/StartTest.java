/*
 * Drives the launcher activity in its two start states. With no stored version preference, the
 * welcome screen shows a three-page guide, and the button on the last page opens login and
 * finishes the welcome screen. With "VERSION_KEY" stored as 1, nothing starts at launch, and login
 * opens only once the welcome activity finishes on its own.
 */
package com.valvoro.lxm.skmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.login.SKLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start through the manifest's launcher: guide pages, or the login screen after the splash. */
public class StartTest extends AppTest {

    @Test
    public void firstStartShowsThreeGuidePagesWhoseLastLogsIn() throws Exception {
        Activity welcome = launch();
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        // Idling the main looper lets the pager lay out the page just selected, so its last child
        // is the third page when the button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View login = pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.but);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertEquals(SKLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterStartWithoutSessionOpensLoginAfterTheSplash() throws Exception {
        // commit() writes synchronously, so the stored version is in place before launch() creates
        // the welcome activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("VERSION_KEY", 1).commit();
        Activity welcome = launch();
        // A null right after launch shows the splash delays navigation; waitFor then polls until
        // the activity finishes itself.
        assertEquals(null, nextStarted());
        waitFor(() -> welcome.isFinishing());
        assertEquals(SKLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
