/*
 * Base for every screen. onCreate drives a fixed set-up sequence through the abstract hooks, and
 * getFromServer is how the screens reach the server. A request carries its params twice: in the
 * query string and inside the signed headers from HeaderUtil. Its reply is sorted into a server
 * error for a toast or data for the caller's listener.
 */
package com.peldevo.ggl.base;

import android.app.Activity;
import android.os.Bundle;

import com.peldevo.ggl.utils.HeaderUtil;
import com.peldevo.ggl.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;

/**
 * Sets the layout, then calls initView, initData and initListener in that order: initData reads
 * the views, and initListener uses what initData made.
 */
public abstract class BaseActivity extends Activity {
    /**
     * Every request path is appended to this base, as in "/items".
     */
    protected static final String API = "https://api.example/lucky/api";

    public interface OnReplyListener {
        /**
         * If this throws a JSONException, getFromServer catches and prints it, so the screen stays
         * as it was.
         */
        void onReply(String response) throws JSONException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        initListener();
    }

    /**
     * GETs a path of the game's server. A reply with a "code" field is an error whose "message"
     * is shown; any other reply goes to the listener.
     */
    protected void getFromServer(String path, Map<String, Object> params, final OnReplyListener listener) {
        // Builds "?k=v&k=v" in the map's iteration order, so {id=5} gives "?id=5". The order does
        // not change the signature, because sign sorts the keys itself.
        String query = "";
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                query += (query.isEmpty() ? "?" : "&") + entry.getKey() + "=" + entry.getValue();
            }
        }
        OkHttpUtils.get().url(API + path + query)
                .headers(HeaderUtil.getCommonHeader("GET", path, params))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only printed and the listener is not called, so the screen
                // keeps what it had.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Only a JSON object can be an error, so a reply starting with "[" goes
                    // straight to the listener. An object that has a "code" field never reaches
                    // the listener.
                    JSONObject error = response.startsWith("{") ? new JSONObject(response) : null;
                    if (error != null && error.has("code")) {
                        ToastUtil.showLongToast(error.getString("message"));
                    } else {
                        listener.onReply(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
