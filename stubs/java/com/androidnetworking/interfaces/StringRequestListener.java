package com.androidnetworking.interfaces;

/** Stand-in for the networking library's listener that takes a response body as text. */
public interface StringRequestListener {

    /**
     * The library's listener also has onError, for failed requests; this stub has none.
     */
    void onResponse(String response);
}
