package com.mopub.common;

/** Stand-in for MoPub's listener of a finished initialisation. */
public interface SdkInitializationListener {

    void onInitializationFinished();
}
