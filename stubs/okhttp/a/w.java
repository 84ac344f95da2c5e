// Stand-in for the obfuscated OkHttp FormBody (a.w) and its builder (a.w.a_2); they hand on to
// okhttp3.FormBody.
package a;

public class w extends am {

    w(okhttp3.FormBody body) {
        super(body);
    }

    public static class a_2 {

        final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        /** add */
        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        /** build */
        public w a() {
            return new w(builder.build());
        }
    }
}
