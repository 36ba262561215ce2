package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils (com.zhy:okhttputils is served by no registry here): a small
 * replacement with the members the app calls, handing the HTTP work to OkHttp.
 */
public class OkHttpUtils {
    private static OkHttpClient client = new OkHttpClient();

    /**
     * The client that every later request goes through; the start and the tests hand in one that
     * sends the app's requests to the server stand-in.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        // Replaces the client on every call; okhttputils keeps only the first one given.
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder postString() {
        return new RequestBuilder(true);
    }
}
