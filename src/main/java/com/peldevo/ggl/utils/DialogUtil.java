package com.peldevo.ggl.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and dismisses dialogs without failing on a null dialog, one already in that state, or a
 * screen that is closing.
 */
public class DialogUtil {
    public static void showDialog(Dialog dialog) {
        // Skips showing when the Activity behind the dialog is finishing or destroyed, since
        // showing a dialog on a dead window makes Android throw.
        if (dialog != null && !dialog.isShowing() && !isClosing(dialog.getContext())) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && !isClosing(dialog.getContext())) {
            dialog.dismiss();
        }
    }

    private static boolean isClosing(Context context) {
        // Unwraps wrappers such as a themed context until an Activity appears. A context with no
        // Activity behind it counts as not closing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
