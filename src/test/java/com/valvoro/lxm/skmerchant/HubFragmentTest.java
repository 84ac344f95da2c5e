/*
 * Opens MainActivity with a session, switches to bottom tab 3 and reads HubFragment's header and
 * rows through the text and image helpers. The merchant map from logIn holds the profile that the
 * header shows, and edits to it appear after onRefresh.
 */
package com.valvoro.lxm.skmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.Hub.SKNotifierProPlusActivity;
import com.valvoro.lxm.skmerchant.Hub.SKSettingActivity;
import com.valvoro.lxm.skmerchant.Hub.SKStatisticsActivity;
import com.valvoro.lxm.util.own.MerchantApi;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.util.Map;

/** The me tab of the main screen: the profile header, its refresh and the rows it opens. */
public class HubFragmentTest extends AppTest {

    MainActivity main;
    HubFragment hub;

    private Map<String, Object> openHub() throws Exception {
        Map<String, Object> merchant = logIn();
        main = open(MainActivity.class);
        waitFor(() -> MerchantApi.session.getProfile() != null);
        bottomTab(main, 3).performClick();
        // Runs queued main-thread work, such as the tab's fragment switch, so findFragmentById
        // returns the hub fragment.
        shadowOf(Looper.getMainLooper()).idle();
        hub = (HubFragment) main.getFragmentManager().findFragmentById(R.id.layout_fragment);
        return merchant;
    }

    private String text(int id) {
        return ((TextView) hub.getView().findViewById(id)).getText().toString();
    }

    private Drawable image(int id) {
        return ((ImageView) hub.getView().findViewById(id)).getDrawable();
    }

    @Test
    public void headerShowsTheProfileAndPullToRefreshReloadsIt() throws Exception {
        Map<String, Object> merchant = openHub();
        assertEquals("老王烧烤", text(R.id.user_name));
        assertEquals("1288.50", text(R.id.balance));
        assertEquals("200", text(R.id.sms_quota));
        View balance = hub.getView().findViewById(R.id.balance);
        Rect seen = new Rect();
        // The balance must be fully on screen: its visible rect has the view's whole height.
        assertTrue(balance.getGlobalVisibleRect(seen) && seen.height() == balance.getHeight());
        assertEquals(View.VISIBLE, hub.getView().findViewById(R.id.vip_img).getVisibility());
        assertEquals(R.mipmap.gold, shadowOf(image(R.id.vip_img)).getCreatedFromResId());
        // The head image arrives later than the texts; a bitmap 64 pixels wide marks the loaded
        // picture.
        waitFor(() -> image(R.id.head_img) instanceof BitmapDrawable
                && ((BitmapDrawable) image(R.id.head_img)).getBitmap().getWidth() == 64);

        merchant.put("balance", "99.00");
        merchant.put("sms_quota", "150");
        merchant.put("vip", "4");
        hub.onRefresh();
        waitFor(() -> text(R.id.balance).equals("99.00"));
        assertEquals("150", text(R.id.sms_quota));
        // vip 4 changes the badge from gold to diamonds, and the new figures show only after
        // onRefresh reloads them.
        assertEquals(R.mipmap.diamonds, shadowOf(image(R.id.vip_img)).getCreatedFromResId());
    }

    @Test
    public void rowsOpenStatisticsMessagesAndSettings() throws Exception {
        openHub();
        hub.getView().findViewById(R.id.l2).performClick();
        assertEquals(SKStatisticsActivity.class.getName(), nextStarted().getComponent().getClassName());
        hub.getView().findViewById(R.id.l3).performClick();
        assertEquals(SKNotifierProPlusActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The settings screen opens from right_img rather than from a row.
        hub.getView().findViewById(R.id.right_img).performClick();
        assertEquals(SKSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aNavigationBarLengthensTheHeaderBy25dp() throws Exception {
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        // Makes the real display 96 px taller than the usable one, which is 48 dp at xhdpi density
        // 2.
        display.setRealHeight(ShadowDisplay.getDefaultDisplay().getHeight() + 96);
        openHub();
        // The header height is 388 dp plus 25 dp for the bar, each converted by dpToPx.
        assertEquals(main.dpToPx(388) + main.dpToPx(25), hub.summaryPanel.getLayoutParams().height);
    }
}
