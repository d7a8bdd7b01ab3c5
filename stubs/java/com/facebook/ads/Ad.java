package com.facebook.ads;

/** Stand-in for the ad SDK's common ad type; no network is used. */
public interface Ad {
}
