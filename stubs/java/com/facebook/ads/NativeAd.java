package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Part of the ad stand-in. */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context);
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        // mediaView and iconView stay empty here.
        register(clickableViews);
    }
}
