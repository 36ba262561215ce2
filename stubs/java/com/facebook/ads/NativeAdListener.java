package com.facebook.ads;

/** Part of the ad stand-in (Audience Network is an ad service, not rebuilt here). */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
