package com.valvoro.lxm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valvoro.lxm.model.UserSession;
import com.valvoro.lxm.util.own.MerchantApi;

import merchantserver.MerchantServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** The activity that the app started last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
