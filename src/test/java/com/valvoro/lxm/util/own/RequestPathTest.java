/*
 * Runs RequestHelper's request path against a real HTTP server on the loopback address and checks
 * how each kind of answer reaches the callback. setUp starts a server that decodes every form body
 * into forms. It replies with body and code, or with a fixed login success when the query ends in
 * login. It then points MerchantApi at that server with a session keyed k1. Each test sets the
 * reply and sends the user-info request through request(), which waits until results holds a JSON
 * string or an error number, and then checks results, forms, toasts or the dialog.
 */
package com.valvoro.lxm.util.own;

import static com.valvoro.lxm.TestSupport.latestToast;
import static com.valvoro.lxm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valvoro.lxm.model.UserSession;
import com.valvoro.lxm.skmerchant.R;

import merchantserver.MerchantServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** The request path that every job rests on, against an HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    HttpServer server;
    /**
     * JUnit makes a new instance for each test, so this is 200 unless a test sets it; the handler
     * uses it for every reply, the login one included.
     */
    int code = 200;
    String body;
    /**
     * One decoded form per request, in the order the server got them; in the re-login test index 0
     * is the info request and index 1 the login.
     */
    final List<Map<String, String>> forms = new ArrayList<>();
    Activity activity;
    /**
     * Holds the JSON text on success and the boxed error number on failure, so the tests compare
     * the error with an Integer such as 0, not with a string.
     */
    final List<Object> results = new ArrayList<>();

    final RequestHelper.ErrorCallback callback = new RequestHelper.ErrorCallback() {
        @Override
        public void onSuccess(JSONObject data) {
            results.add(data.toString());
        }

        @Override
        public void onError(int errorCode) {
            results.add(errorCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back once the server is started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            // The \\A delimiter makes next() return the whole body as one token, which is then
            // split into name=value pairs.
            for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
                // The limit of 2 keeps any later = in the value: a=b=c gives the name a and the
                // value b=c.
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            forms.add(form);
            String answer = exchange.getRequestURI().getQuery().endsWith("login")
                    ? "{\"status\":\"1\",\"data\":{\"key\":\"k2\",\"time\":\"t\",\"user_id\":\"7\"}}" : body;
            // The length is counted in UTF-8 bytes, not chars, so it matches what is written below
            // even when the reply holds non-ASCII text.
            exchange.sendResponseHeaders(code, answer.getBytes("UTF-8").length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer.getBytes("UTF-8"));
            out.close();
        });
        server.start();
        // The route is sent in the query after s=/App/, which is why the handler tells the login
        // call apart by its query.
        MerchantApi.apiUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php?s=/App/";
        MerchantApi.session = new UserSession();
        MerchantApi.session.setKey("k1");
        MerchantApi.session.setAccount("13800000000");
        MerchantApi.session.setPassword("secret");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    void request(String answer) throws Exception {
        body = answer;
        RequestHelper.requestWithOptionalLoading(activity, MerchantApi.getUserInfo(), callback, false);
        // Only the callback fills results, so the assertions that follow wait until it has
        // answered.
        waitFor(() -> !results.isEmpty());
    }

    @Test
    public void statusOneReachesOnSuccess() throws Exception {
        request("{\"status\":\"1\",\"data\":{}}");
        assertEquals("{\"status\":\"1\",\"data\":{}}", results.get(0));
        assertEquals("k1", forms.get(0).get("key"));
    }

    @Test
    public void removingNoShopImagesStillBuildsTheRequest() {
        assertNotNull(MerchantApi.destroyShopImages("1", new JSONArray()));
    }

    @Test
    public void failedAnswerToastsAndGivesErrorZero() throws Exception {
        code = 500;
        request("oops");
        assertEquals(0, results.get(0));
        // onError(0) is sent before the toast here, so the toast may come a moment later.
        waitFor(() -> "网络请求失败".equals(latestToast()));
    }

    @Test
    public void bodyWithoutStatusToastsAndGivesErrorOne() throws Exception {
        request("{\"data\":{}}");
        assertEquals(1, results.get(0));
        assertEquals("数据解析异常", latestToast());
    }

    @Test
    public void refusedConnectionToastsAndGivesErrorTwo() throws Exception {
        // With the server stopped the connection is refused, so the empty reply is never served.
        server.stop(0);
        request("");
        assertEquals(2, results.get(0));
        assertEquals("网络请求发生异常，请检查网络", latestToast());
    }

    @Test
    public void expiredSessionAsksToLogInAgainWithTheTypedAccount() throws Exception {
        request("{\"status\":\"999\"}");
        assertEquals(3, results.get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您已在另一台设备登录过，请重新登录", ((TextView) dialog.findViewById(R.id.t1)).getText().toString());

        // The click on t3 is expected to send a login. The handler answers that login with key k2,
        // which the wait below looks for in the session.
        dialog.findViewById(R.id.t3).performClick();
        waitFor(() -> "k2".equals(MerchantApi.session.getKey()));
        Map<String, String> login = forms.get(1);
        assertEquals("13800000000", login.get("user_name"));
        assertEquals("secret", MerchantServer.decryptPassword(login.get("password")));
        assertEquals("重新登陆成功", latestToast());
    }
}
