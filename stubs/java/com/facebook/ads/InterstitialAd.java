package com.facebook.ads;

import android.content.Context;

/** Part of the ad stand-in: shows at once, then is dismissed. */
public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public boolean show() {
        if (!impression()) {
            return false;
        }
        // Dismissed at once, not when the user closes it.
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
