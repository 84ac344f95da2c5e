// Stand-in for the obfuscated OkHttp Response (a.ao); it hands on to okhttp3.Response.
package a;

public class ao {

    final okhttp3.Response response;

    ao(okhttp3.Response response) {
        this.response = response;
    }

    /** code */
    public int b() {
        return response.code();
    }

    /** message */
    public String c() {
        return response.message();
    }

    /** body */
    public ap f() {
        return new ap(response.body());
    }

    public void close() {
        response.close();
    }
}
