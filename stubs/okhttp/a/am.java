// Stand-in for the obfuscated OkHttp RequestBody (a.am); it hands on to okhttp3.RequestBody.
package a;

public class am {

    final okhttp3.RequestBody body;

    am(okhttp3.RequestBody body) {
        this.body = body;
    }

    /** create(MediaType, byte[]) */
    public static am a(ae type, byte[] content) {
        return new am(okhttp3.RequestBody.create(content, type.type));
    }
}
