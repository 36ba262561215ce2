package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Part of the ad stand-in: a native ad with short placeholder texts. */
public abstract class NativeAdBase extends StandInAd<NativeAdListener> {
    private final List<View> registered = new ArrayList<>();

    NativeAdBase(Context context) {
        super(context);
    }

    /**
     * Fixed texts here; Audience Network returns the loaded ad's own.
     */
    public String getAdvertiserName() {
        return "Stand-in advertiser";
    }

    public String getAdBodyText() {
        return "An ad from the ad stand-in";
    }

    public String getAdSocialContext() {
        return "Placeholder ad";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }

    /** The given views report onAdClicked; the ad counts one impression. */
    void register(List<View> clickableViews) {
        for (View view : clickableViews) {
            registered.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
        }
        // Counts the impression at once, not when the ad is seen.
        impression();
    }
}
