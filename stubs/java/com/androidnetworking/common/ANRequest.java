package com.androidnetworking.common;

import com.androidnetworking.interfaces.StringRequestListener;

/**
 * Stand-in for the networking library's request: a GET on the URL that its GetRequestBuilder
 * names, with the response type and the listener that takes the body.
 */
public class ANRequest<T> {
    public final String url;
    public ResponseType responseType;
    public StringRequestListener stringRequestListener;

    /**
     * Copies only the URL, whereas the library's request also takes the builder's headers,
     * parameters and other settings.
     */
    public ANRequest(GetRequestBuilder<T> builder) {
        this.url = builder.url;
    }

    /** Builds a GET request on a URL. */
    public static class GetRequestBuilder<T> {
        public final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }
    }
}
