package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

/**
 * Share stand-in (a social service, not rebuilt here): hands the link to the system's share
 * chooser.
 */
public class ShareDialog {
    /**
     * Facebook's SDK opens its own share dialog instead.
     */
    public static void show(Activity activity, ShareLinkContent content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        activity.startActivity(Intent.createChooser(send, "Share"));
    }
}
