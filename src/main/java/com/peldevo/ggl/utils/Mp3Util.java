/*
 * Plays the reward sound on a new MediaPlayer for each call, so calls in quick succession overlap
 * rather than restart.
 */
package com.peldevo.ggl.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.peldevo.ggl.R;

public class Mp3Util {
    /** Plays the reward sound and releases the player when it ends. */
    public void playFromRawFile(Context context) {
        MediaPlayer player = MediaPlayer.create(context, R.raw.reward);
        // MediaPlayer.create returns null when the resource cannot be prepared; then nothing
        // plays.
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
