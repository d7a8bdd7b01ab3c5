package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the ad SDK's AdChoices view: a small label. */
public class AdOptionsView extends TextView {

    /**
     * Ignores the ad and the layout and shows fixed text, unlike the SDK's clickable AdChoices
     * icon.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        setText("AdChoices");
    }
}
