package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Part of the ad stand-in: a plain view with a grey placeholder that the layouts name. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Never shows the ad's image or video.
        setBackgroundColor(0xFFBDBDBD);
    }
}
