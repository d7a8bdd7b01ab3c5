package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for what the ad SDK's native ad and native banner share, with no network: loadAd()
 * reports the ad loaded to its listener on the main thread, and its texts are made from the
 * placement id.
 */
public class NativeAdBase implements Ad {
    protected final String placementId;
    private NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never fails here, whereas the SDK loads over the network and can call onError.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * Empty here, whereas the SDK detaches the views registered for interaction.
     */
    public void unregisterView() {
    }

    // Drops the listener, so that a load still pending reaches no finished screen.
    public void destroy() {
        listener = null;
    }

    public String getAdvertiserName() {
        return "Advertiser " + placementId;
    }

    public String getAdSocialContext() {
        return "Liked by friends of " + placementId;
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
