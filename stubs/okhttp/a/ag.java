// Stand-in for the obfuscated OkHttp client class that the app imports as a.ag; it hands on to the
// real okhttp3.OkHttpClient from Maven Central.
package a;

public class ag {

    static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    /** newCall */
    public g a(ak request) {
        return new g(client.newCall(request.request));
    }
}
