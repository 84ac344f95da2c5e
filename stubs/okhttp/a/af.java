// Stand-in for the obfuscated OkHttp MultipartBody (a.af), its builder (a.af.a_2) and its FORM
// type (a.af.e); they hand on to okhttp3.MultipartBody.
package a;

public class af extends am {

    public static final ae e = new ae(okhttp3.MultipartBody.FORM);

    af(okhttp3.MultipartBody body) {
        super(body);
    }

    public static class a_2 {

        final okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();

        /** setType */
        public a_2 a(ae type) {
            builder.setType(type.type);
            return this;
        }

        /** addFormDataPart(name, value) */
        public a_2 a(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        /** addFormDataPart(name, filename, body) */
        public a_2 a(String name, String filename, am body) {
            builder.addFormDataPart(name, filename, body.body);
            return this;
        }

        /** build */
        public af a() {
            return new af(builder.build());
        }
    }
}
