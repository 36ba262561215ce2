package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the ad stand-in (Audience Network is an ad service, not rebuilt here): every ad loads
 * at once and reports to its listener on the main thread.
 */
abstract class StandInAd<L extends AdListener> implements Ad {
    protected final Context context;
    protected L listener;
    private boolean loaded;

    StandInAd(Context context) {
        this.context = context;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // Always succeeds without the network, and onError is never called, unlike Audience
        // Network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(StandInAd.this);
                }
            }
        });
    }

    @Override
    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
        listener = null;
    }

    /** Spends the loaded ad on one impression; false when none is loaded. */
    boolean impression() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
        return listener != null;
    }
}
