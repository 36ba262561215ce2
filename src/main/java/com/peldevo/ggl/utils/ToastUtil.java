/*
 * Shows toasts through one context saved at start-up.
 */
package com.peldevo.ggl.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context context;

    public static void init(Context context) {
        // Must run before either show method, or makeText receives a null context; the application
        // context outlives every screen.
        ToastUtil.context = context.getApplicationContext();
    }

    public static void showLongToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
