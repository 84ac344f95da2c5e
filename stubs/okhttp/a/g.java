// Stand-in for the obfuscated OkHttp Call (a.g); it hands on to okhttp3.Call.
package a;

import java.io.IOException;

public class g {

    final okhttp3.Call call;

    g(okhttp3.Call call) {
        this.call = call;
    }

    /** execute */
    public ao a() throws IOException {
        return new ao(call.execute());
    }
}
