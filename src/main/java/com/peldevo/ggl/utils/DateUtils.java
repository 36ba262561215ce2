/*
 * Formats a countdown in seconds: 3725 gives "01:02:05" and 90000 gives "25:00:00".
 */
package com.peldevo.ggl.utils;

import java.util.Locale;

public class DateUtils {
    /** Seconds as HH:mm:ss; hours go past 24 rather than wrapping. */
    public static String covertBalanceTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
