package com.facebook.ads;

/** Part of the ad stand-in (Audience Network is an ad service, not rebuilt here). */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
