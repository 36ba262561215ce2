/*
 * Two event helpers that both end in Log.i; one appends a Bundle's entries and the other logs only
 * the name.
 */
package com.peldevo.ggl.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The analytics events. The analytics services can't be reached here, so each event and its
 * parameters are written to the log under the tag "StatisticUtil".
 */
public class StatisticUtil {
    private static final String TAG = "StatisticUtil";

    /**
     * Writes the event followed by each parameter as key=value, as in "scratch id=3"; params must
     * not be null.
     */
    public static void addLogger(Context context, String event, Bundle params) {
        StringBuilder text = new StringBuilder(event);
        for (String key : params.keySet()) {
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, text.toString());
    }

    public static void addAppsFlyerLogger(Context context, String event) {
        Log.i(TAG, event);
    }
}
