// Stand-in for the obfuscated OkHttp MediaType (a.ae); it hands on to okhttp3.MediaType.
package a;

public class ae {

    final okhttp3.MediaType type;

    ae(okhttp3.MediaType type) {
        this.type = type;
    }

    /** parse */
    public static ae a(String type) {
        return new ae(okhttp3.MediaType.parse(type));
    }
}
