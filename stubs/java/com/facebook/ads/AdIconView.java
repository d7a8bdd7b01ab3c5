package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad SDK's icon view: a plain view that its layout colours. */
public class AdIconView extends View {

    /**
     * Draws nothing itself, whereas the SDK's view shows the ad's icon.
     */
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
