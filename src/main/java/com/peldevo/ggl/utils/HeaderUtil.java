/*
 * Builds the three headers that BaseActivity attaches to every request. The player id is read from
 * preferences file "user". On the very first request it is made as a random UUID and stored, so
 * every later request reuses it. The timestamp is whole seconds since the epoch, and sign hashes
 * the request together with both.
 */
package com.peldevo.ggl.utils;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The headers every request carries: who the player is (an id made once and kept), a timestamp,
 * and a signature of the request.
 */
public class HeaderUtil {
    public static Map<String, String> getCommonHeader(String method, String path, Map<String, Object> params) {
        String uid = PreferenceUtil.getInstance().readData("user", "uid");
        // readData gives "" rather than null when nothing is stored, so an empty id means none has
        // been made yet.
        if (uid.isEmpty()) {
            uid = UUID.randomUUID().toString();
            PreferenceUtil.getInstance().writeData("user", "uid", uid, Context.MODE_PRIVATE);
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> headers = new HashMap<>();
        headers.put("uid", uid);
        headers.put("timestamp", timestamp);
        headers.put("sign", sign(method, path, params, uid, timestamp));
        return headers;
    }

    /**
     * MD5 of method, path, the params sorted by key as key=value joined by '&', the player's id
     * and the timestamp.
     */
    public static String sign(String method, String path, Map<String, ?> params, String uid, String timestamp) {
        // The parts are joined with no separators. For example, GET, "/users/lotto/result",
        // {id=5}, uid U and timestamp T hash the text "GET/users/lotto/result" + "id=5" + U + T.
        StringBuilder text = new StringBuilder(method).append(path);
        if (params != null) {
            String separator = "";
            // The TreeMap copy sorts the params by key, so the URL's parameter order does not
            // matter. A param-less request hashes only method, path, uid and timestamp.
            for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
                text.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = "&";
            }
        }
        text.append(uid).append(timestamp);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so the result is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
