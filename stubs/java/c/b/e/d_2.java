package c.b.e;

/** Stand-in for the networking library's listener that takes a response body as text. */
public interface d_2 {

    void a(String response);
}
