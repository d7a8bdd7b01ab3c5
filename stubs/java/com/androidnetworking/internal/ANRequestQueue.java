package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.androidnetworking.common.ANRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the networking library's request queue: addRequest(request) runs the GET off the
 * main thread and hands the body, as text, to the request's listener on the main thread. A failed
 * GET is logged and reaches no listener. When the system property networking.origin is set (for
 * example http://127.0.0.1:8765), it takes the place of the scheme, host and port of every URL.
 */
public class ANRequestQueue {
    public static final String ORIGIN_PROPERTY = "networking.origin";
    private static final ANRequestQueue QUEUE = new ANRequestQueue();

    public static ANRequestQueue getInstance() {
        return QUEUE;
    }

    public void addRequest(final ANRequest request) {
        new Thread(() -> {
            try {
                final String body = get(request.url);
                // The library hands a failed request to the listener's onError, but this stub only
                // logs it, so the caller gets no callback.
                new Handler(Looper.getMainLooper()).post(() -> request.stringRequestListener.onResponse(body));
            } catch (IOException e) {
                Log.e("RequestQueue", "GET " + request.url + " failed", e);
            }
        }).start();
    }

    private static String get(String url) throws IOException {
        String origin = System.getProperty(ORIGIN_PROPERTY, "");
        if (!origin.isEmpty()) {
            url = origin + new URL(url).getFile();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
