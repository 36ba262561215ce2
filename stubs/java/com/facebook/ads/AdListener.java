package com.facebook.ads;

/** Part of the ad stand-in (Audience Network is an ad service, not rebuilt here). */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
