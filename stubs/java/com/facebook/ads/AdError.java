package com.facebook.ads;

/** Stand-in for the ad SDK's load error; the stand-in ads never fail. */
public class AdError {
}
