package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Part of the ad stand-in. */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context);
    }

    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        // iconView stays empty here.
        register(clickableViews);
    }
}
