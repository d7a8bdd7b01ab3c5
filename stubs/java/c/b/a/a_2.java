package c.b.a;

import c.b.e.d_2;

/**
 * Stand-in for the networking library's request: a GET on the URL that its builder f names, with
 * the response type in f_2 and the listener in y.
 */
public class a_2<T> {
    public final String url;
    public h f_2;
    public d_2 y;

    public a_2(f<T> builder) {
        this.url = builder.url;
    }

    /** Builds a GET request on a URL. */
    public static class f<T> {
        public final String url;

        public f(String url) {
            this.url = url;
        }
    }
}
