package com.facebook.ads;

import android.content.Context;

/** Part of the ad stand-in: the video plays to its end at once, then closes. */
public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {
    /**
     * The placement id goes unused.
     */
    public RewardedVideoAd(Context context, String placementId) {
        super(context);
    }

    public boolean show() {
        if (!impression()) {
            return false;
        }
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
        return true;
    }
}
