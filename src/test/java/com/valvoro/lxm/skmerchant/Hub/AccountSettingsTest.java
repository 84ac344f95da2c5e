/*
 * Drives the account screens against the in-process server. The tests log in where needed, click
 * views found by id, and then wait for the toast or dialog that the server's reply brings, since
 * requests answer on worker threads.
 */
package com.valvoro.lxm.skmerchant.Hub;

import static com.valvoro.lxm.skmerchant.login.LoginTest.logInWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.MainActivity;
import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.skmerchant.login.SKLoginActivity;
import com.valvoro.lxm.util.own.MerchantApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The account jobs of the me tab: change password, version check, log out. */
public class AccountSettingsTest extends AppTest {

    /**
     * Fills the three fields in the order old, new, confirm, then taps the button. The screen's
     * own checks or the server's reply decide which toast appears.
     */
    static void submit(Activity screen, String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.edit1)).setText(old);
        ((EditText) screen.findViewById(R.id.edit2)).setText(password);
        ((EditText) screen.findViewById(R.id.edit3)).setText(confirm);
        screen.findViewById(R.id.but).performClick();
    }

    @Test
    public void passwordChangeIsCheckedThenTheNewPasswordLogsIn() throws Exception {
        logIn();
        SKUpdatePasswordActivity screen = open(SKUpdatePasswordActivity.class);
        // The empty-field and mismatch cases are asserted at once with no wait, so the screen must
        // reject them before sending any request.
        submit(screen, "123456", "", "");
        assertEquals("信息不能为空", latestToast());
        submit(screen, "123456", "abcdef", "abcdeg");
        assertEquals("新密码和确认密码不一样", latestToast());
        // The old password differs from the one that succeeds below, so the server refuses it.
        // waitFor covers the worker-thread reply.
        submit(screen, "111111", "abcdef", "abcdef");
        waitFor(() -> "修改密码失败，原密码错误".equals(latestToast()));
        submit(screen, "123456", "abcdef", "abcdef");
        waitFor(() -> "修改密码成功".equals(latestToast()));

        // The change must reach the server: logging in with the new password has to land on
        // MainActivity.
        assertEquals(MainActivity.class.getName(), logInWith("13800000000", "abcdef").getComponent().getClassName());
    }

    @Test
    public void versionCheckToastsTheSameVersionAndOffersAnother() throws Exception {
        SKAboutSshiKeActivity about = open(SKAboutSshiKeActivity.class);
        about.findViewById(R.id.l1).performClick();
        waitFor(() -> "当前已是最新版本".equals(latestToast()));

        ((Map<String, Object>) server.db.get("version")).put("version_no", "2");
        about.findViewById(R.id.l1).performClick();
        // The wait requires a dialog containing t2, so an earlier dialog without that view does
        // not satisfy it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.t2) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("最新版本：2", ((TextView) update.findViewById(R.id.t2)).getText().toString());
    }

    @Test
    public void logOutReturnsToLoginAndClosesTheStack() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class);
        SKSettingActivity settings = open(SKSettingActivity.class);
        settings.findViewById(R.id.but).performClick();
        assertEquals(SKLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logging out must finish the main screen as well as settings, and must clear the shared
        // session.
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertNull(MerchantApi.session);
    }
}
