// Stand-in for the obfuscated OkHttp ResponseBody that a.ao.f() returns; it hands on to
// okhttp3.ResponseBody.
package a;

import java.io.IOException;

public class ap {

    final okhttp3.ResponseBody body;

    ap(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** string */
    public String e() throws IOException {
        return body.string();
    }
}
