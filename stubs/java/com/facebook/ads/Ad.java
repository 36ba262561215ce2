package com.facebook.ads;

/** Part of the ad stand-in (Audience Network is an ad service, not rebuilt here). */
public interface Ad {
    void loadAd();

    boolean isAdLoaded();

    void destroy();
}
