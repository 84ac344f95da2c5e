/*
 * Checks the settings screen SKSettingActivity, the about screen, the guide it replays and the
 * feedback screen, mostly by clicking views and reading toasts, started intents and server
 * records. The switch test reads the merchant map returned by logIn, whose voice_set and
 * vibrates_set entries change as each switch is toggled. It then reopens the screen to see the
 * saved state again.
 */
package com.valvoro.lxm.skmerchant.Hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.skmerchant.SKWelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Settings with their two switches, and the about and feedback screens they open. */
public class SettingsTest extends AppTest {

    private static float knob(View switchLayout) {
        // A switch's position is the translationX of its first child: 0 when on, and minus 50 dp
        // in pixels when off, as the switch test asserts.
        return ((android.widget.LinearLayout) switchLayout).getChildAt(0).getTranslationX();
    }

    @Test
    public void switchesShowTheSavedStateAndSaveEachToggle() throws Exception {
        Map<String, Object> merchant = logIn();
        SKSettingActivity settings = open(SKSettingActivity.class);
        // Voice starts selected, so this waits for the saved settings to be applied before any
        // position is read.
        waitFor(() -> settings.voiceSwitchLayout.isSelected());
        idle(0);
        float off = -50 * settings.getResources().getDisplayMetrics().density;
        assertEquals(0, knob(settings.voiceSwitchLayout), 0.1);
        assertFalse(settings.vibrateSwitchLayout.isSelected());
        assertEquals(off, knob(settings.vibrateSwitchLayout), 0.1);

        settings.vibrateSwitchLayout.performClick();
        waitFor(() -> "震动提醒".equals(latestToast()));
        assertEquals("1", merchant.get("vibrates_set"));
        settings.voiceSwitchLayout.performClick();
        waitFor(() -> "语音提醒".equals(latestToast()));
        assertEquals("0", merchant.get("voice_set"));
        // Waits for the knobs to finish moving before their new positions are read.
        idle(500);
        assertEquals(0, knob(settings.vibrateSwitchLayout), 0.1);
        assertEquals(off, knob(settings.voiceSwitchLayout), 0.1);

        // A new instance must load the toggled values, which shows they were saved and not only
        // shown.
        SKSettingActivity again = open(SKSettingActivity.class);
        waitFor(() -> again.vibrateSwitchLayout.isSelected());
        assertFalse(again.voiceSwitchLayout.isSelected());
    }

    @Test
    public void rowsOpenAboutFeedbackAndPassword() throws Exception {
        logIn();
        SKSettingActivity settings = open(SKSettingActivity.class);
        settings.findViewById(R.id.l2).performClick();
        assertEquals(SKAboutSshiKeActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings.findViewById(R.id.l3).performClick();
        assertEquals(SKFeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings.findViewById(R.id.l4).performClick();
        assertEquals(SKUpdatePasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareDialogSlidesItsIconsInsideItAndOutAgain() throws Exception {
        logIn();
        SKAboutSshiKeActivity about = open(SKAboutSshiKeActivity.class);
        about.findViewById(R.id.l2).performClick();
        Dialog share = about.shareDialog;
        idle(1000);
        View window = share.getWindow().getDecorView();
        for (int id : new int[]{R.id.img1, R.id.img2, R.id.img3, R.id.img4}) {
            View icon = share.findViewById(id);
            int[] at = new int[2];
            icon.getLocationInWindow(at);
            // Each icon must lie wholly within the middle half of the window's height: its top
            // below a quarter and its bottom above three quarters.
            assertTrue(at[1] > window.getHeight() / 4 && at[1] + icon.getHeight() < window.getHeight() * 3 / 4);
        }

        ((View) share.findViewById(R.id.img1).getParent()).performClick();
        // After the click on the first icon's parent, the dialog must close and about must drop
        // its reference to it.
        idle(1000);
        assertFalse(share.isShowing());
        assertNull(about.shareDialog);
    }

    @Test
    public void guideReplaysWithoutItsLoginButton() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("VERSION_KEY", 1).commit();
        logIn();
        SKAboutSshiKeActivity about = open(SKAboutSshiKeActivity.class);
        about.findViewById(R.id.l3).performClick();
        Intent guide = nextStarted();
        SKWelcomeActivity welcome = open(SKWelcomeActivity.class, guide);
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        idle(0);
        // Every page the pager has built, the last one included after setCurrentItem(2), has its
        // but view gone, and no other screen is started.
        for (int i = 0; i < pages.getChildCount(); i++) {
            assertEquals(View.GONE, pages.getChildAt(i).findViewById(R.id.but).getVisibility());
        }
        assertNull(nextStarted());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        logIn();
        SKFeedbackActivity feedback = open(SKFeedbackActivity.class);
        feedback.findViewById(R.id.but).performClick();
        assertEquals("信息不能为空", latestToast());
        // Gives any request time to arrive; the suggestions list must still be empty afterwards.
        idle(500);
        assertTrue(server.list("suggestions").isEmpty());
    }

    @Test
    public void feedbackIsSubmittedAndTheFieldAndItsCountClear() throws Exception {
        logIn();
        SKFeedbackActivity feedback = open(SKFeedbackActivity.class);
        EditText input = (EditText) feedback.findViewById(R.id.edit);
        TextView count = (TextView) feedback.findViewById(R.id.tv);
        input.setText("配送太慢了");
        // The count label follows the text as it changes: five for the characters typed here, and
        // zero once submission clears the field.
        assertEquals("已输入5字", count.getText().toString());

        feedback.findViewById(R.id.but).performClick();
        waitFor(() -> "提交反馈成功".equals(latestToast()));
        assertEquals("", input.getText().toString());
        assertEquals("已输入0字", count.getText().toString());
        // The server keeps the submitted text under the suggestions key of its first record.
        assertEquals("配送太慢了", server.list("suggestions").get(0).get("suggestions"));
    }
}
