package com.valvoro.lxm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.valvoro.lxm.model.UserSession;
import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;

import merchantserver.MerchantServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Map;

/**
 * Base of the tests that run the app's screens against the stand-in merchant server, started
 * in-process on the address that the skmerchant.server setting gives the app (see pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest extends TestSupport {

    protected static MerchantServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            String address = System.getProperty("skmerchant.server");
            server = new MerchantServer().start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
        }
        server.reset();
        MerchantApi.session = null;
    }

    /** The seeded merchant, logged in: the server knows its key and the app's session holds it. */
    protected Map<String, Object> logIn() {
        Map<String, Object> merchant = server.list("merchants").get(0);
        merchant.put("key", "test-key");
        MerchantApi.session = new UserSession();
        MerchantApi.session.setKey("test-key");
        MerchantApi.session.setAccount((String) merchant.get("phone"));
        MerchantApi.session.setPassword((String) merchant.get("password"));
        return merchant;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Mounts the storage that the camera writes its shot to, and stands in for the device's media
     * store, which the platform asks to scan a camera's file output (Robolectric has none).
     */
    protected static void cameraReady() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public static class MediaStoreProvider extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The i'th icon of the main screen's bottom bar (ids inside the tabs repeat its own). */
    protected static View bottomTab(Activity main, int i) {
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_fragment).getParent()).getChildAt(1)).getChildAt(i);
    }

    /** The activity that the app started last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
