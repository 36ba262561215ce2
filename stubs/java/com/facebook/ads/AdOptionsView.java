package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Part of the ad stand-in: the AdChoices mark, as a word. */
public class AdOptionsView extends TextView {
    /**
     * Ignores both ad arguments, which the real view ties to the ad.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
    }
}
