/*
 * Forwards CountDownTimer's tick and finish callbacks to one listener, which can be set or swapped
 * while the timer runs.
 */
package com.peldevo.ggl.common;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports to a listener set after start; ticks before that are dropped.
 */
public class CustomCountDownTimer extends CountDownTimer {
    private OnTimeUpdateListener listener;

    public interface OnTimeUpdateListener {
        void onTick(long ms);

        void onFinish();
    }

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * A new listener takes effect from the next callback; passing null silences the timer without
     * stopping it.
     */
    public void setUpdateListener(OnTimeUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
