package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Part of the okhttputils stand-in: the reply as a string, on the main thread.
 */
public abstract class StringCallback {
    /**
     * okhttputils also calls onBefore, onAfter and inProgress.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
