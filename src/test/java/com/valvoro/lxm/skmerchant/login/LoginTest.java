/*
 * Covers login and the password flows against the server's "merchants" list and
 * MerchantApi.session. logInWith fills and submits the login screen and returns whatever it
 * started, and the relogin and reset tests reuse it. The tests check several things: a correct
 * login stores the server's key in the session, and a wrong one leaves the session null. They also
 * check the compound-drawable icons of the two fields, and the relogin dialog shown when the
 * server key changes under an open session. Finally, they walk a two-screen reset that uses the
 * SMS code the server stored.
 */
package com.valvoro.lxm.skmerchant.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.Hub.SKUpdatePasswordActivity;
import com.valvoro.lxm.skmerchant.MainActivity;
import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The login, its field icons, the relogin on an expired session and the password reset. */
public class LoginTest extends AppTest {

    /** Focuses the field, as a tap does (Robolectric's activity keeps its own current focus), and types. */
    static void type(SKLoginActivity login, EditText field, String text) {
        field.requestFocus();
        shadowOf(login).setCurrentFocus(field);
        field.setText(text);
    }

    /** Logs in through the login screen; the screen it opens next, or null. */
    public static Intent logInWith(String phone, String password) throws Exception {
        SKLoginActivity login = open(SKLoginActivity.class);
        type(login, login.phoneEdit, phone);
        type(login, login.passwordEdit, password);
        // Clearing toasts first makes latestToast reflect only this attempt; the wait ends either
        // when the screen finishes, on success, or when any toast appears, on failure.
        ShadowToast.reset();
        login.loginButton.performClick();
        waitFor(() -> login.isFinishing() || latestToast() != null);
        // Returns null after a refused login, since the login screen starts nothing then.
        return nextStarted();
    }

    @Test
    public void rightPasswordOpensTheMainScreenAndKeepsTheKey() throws Exception {
        Intent next = logInWith("13800000000", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.list("merchants").get(0).get("key"), MerchantApi.session.getKey());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertNull(logInWith("13800000000", "654321"));
        assertEquals("账号或密码错误。", latestToast());
        assertNull(MerchantApi.session);
    }

    @Test
    public void fieldIconsAndClearIconFollowFocusAndText() {
        SKLoginActivity login = open(SKLoginActivity.class);
        EditText phone = login.phoneEdit;
        type(login, phone, "138");
        // For the phone field, stateIcons[1] marks focus with text and stateIcons[0] marks it
        // empty; the password field uses stateIcons[3] when focused with text.
        assertSame(login.stateIcons[1], phone.getCompoundDrawables()[0]);
        assertSame(login.clearIcon, phone.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        // A touch down at x = width − 1 lands inside the right-hand clear icon, and y = 5 stays
        // within the view; the field is emptied, and its left icon falls back to stateIcons[0].
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, phone.getWidth() - 1, 5, 0));
        assertEquals("", phone.getText().toString());
        assertSame(login.stateIcons[0], phone.getCompoundDrawables()[0]);

        type(login, login.passwordEdit, "1");
        // Moving focus to the password field removes the phone field's clear icon even though it
        // still holds no text.
        assertNull(phone.getCompoundDrawables()[2]);
        assertSame(login.clearIcon, login.passwordEdit.getCompoundDrawables()[2]);
        assertSame(login.stateIcons[3], login.passwordEdit.getCompoundDrawables()[0]);
    }

    @Test
    public void expiredSessionLogsInAgainWithTheTypedAccount() throws Exception {
        logInWith("13800000000", "123456");
        Map<String, Object> merchant = server.list("merchants").get(0);
        // Replacing the server's key makes the session key stale, so the next request from the
        // password screen is answered with the relogin dialog.
        merchant.put("key", "another-device");

        SKUpdatePasswordActivity update = open(SKUpdatePasswordActivity.class);
        ((EditText) update.findViewById(R.id.edit1)).setText("123456");
        ((EditText) update.findViewById(R.id.edit2)).setText("abcdef");
        ((EditText) update.findViewById(R.id.edit3)).setText("abcdef");
        update.findViewById(R.id.but).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.valvoro.lxm.util.own.HintDialog);
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertEquals("您已在另一台设备登录过，请重新登录", ((TextView) relogin.findViewById(R.id.t1)).getText().toString());

        // Confirming the dialog logs in again, and the session then holds the server's new key,
        // which lets the retried password change succeed.
        relogin.findViewById(R.id.t3).performClick();
        waitFor(() -> "重新登陆成功".equals(latestToast()));
        assertEquals(merchant.get("key"), MerchantApi.session.getKey());
        update.findViewById(R.id.but).performClick();
        waitFor(() -> "修改密码成功".equals(latestToast()));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
        SKRetrievePasswordActivity first = open(SKRetrievePasswordActivity.class);
        first.sendCodeButton.performClick();
        // The toast appears with no wait because an empty phone is rejected before any request is
        // sent.
        assertEquals("信息不能为空", latestToast());

        ((EditText) first.findViewById(R.id.edit1)).setText("13800000000");
        first.sendCodeButton.performClick();
        // After a sent code the button shows a countdown and stays disabled until it ends.
        waitFor(() -> "10s后重新获取".equals(first.sendCodeButton.getText().toString()));
        assertFalse(first.sendCodeButton.isEnabled());

        ((EditText) first.findViewById(R.id.edit2)).setText((String) ((Map<?, ?>) server.db.get("sms_codes")).get("13800000000"));
        first.findViewById(R.id.but).performClick();
        SKRetrievePassword2Activity second = open(SKRetrievePassword2Activity.class, nextStarted());
        second.newPasswordEdit.setText("abcdef");
        // Mismatched entries are refused locally with a toast and no wait.
        second.confirmPasswordEdit.setText("abcdeg");
        second.findViewById(R.id.but).performClick();
        assertEquals("两次密码不一样", latestToast());

        second.confirmPasswordEdit.setText("abcdef");
        second.findViewById(R.id.but).performClick();
        waitFor(() -> "找回密码成功".equals(latestToast()));
        // Logging in with the new password through the normal screen confirms the reset reached
        // the server.
        assertEquals(MainActivity.class.getName(), logInWith("13800000000", "abcdef").getComponent().getClassName());
    }
}
