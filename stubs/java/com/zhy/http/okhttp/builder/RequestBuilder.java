package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Part of the okhttputils stand-in: builds a GET, or a POST of a string body.
 */
public class RequestBuilder {
    private final boolean post;
    private final Request.Builder builder = new Request.Builder();
    /**
     * Starts empty, so a POST without content() sends an empty body; okhttputils rejects a null
     * content.
     */
    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

    public RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        if (post) {
            builder.post(RequestBody.create(mediaType, content));
        }
        return new RequestCall(builder.build());
    }
}
