package com.mopub.common;

import android.content.Context;
import android.util.Log;

/** Stand-in for the MoPub SDK, with no network: initialising logs the ad unit id and reports finished. */
public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        Log.i("MoPub", "initialized with " + configuration.adUnitId);
        // Called at once on the caller's thread, whereas the SDK calls back asynchronously once
        // setup finishes.
        listener.onInitializationFinished();
    }
}
