// Stand-in for the obfuscated OkHttp Request (a.ak) and its builder (a.ak.a_2); they hand on to
// okhttp3.Request.
package a;

public class ak {

    final okhttp3.Request request;

    ak(okhttp3.Request request) {
        this.request = request;
    }

    public static class a_2 {

        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /** url */
        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        /** post */
        public a_2 a(am body) {
            builder.post(body.body);
            return this;
        }

        /** build */
        public ak a() {
            return new ak(builder.build());
        }
    }
}
