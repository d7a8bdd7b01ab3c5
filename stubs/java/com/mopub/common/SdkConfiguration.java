package com.mopub.common;

/** Stand-in for MoPub's SDK configuration: the ad unit id it is built with. */
public class SdkConfiguration {
    public final String adUnitId;

    SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
