/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served): only what the app's request
 * builders use. Requests run on the app's OkHttpClient (network.HttpClientHolder), callbacks on
 * the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import network.HttpClientHolder;
import okhttp3.Call;
import okhttp3.Response;

public final class RequestCall {
    private final OkHttpRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());

    RequestCall(OkHttpRequest request) {
        this.request = request;
    }

    /** Sends the request; the callback (may be null) hears the parsed answer or the error. */
    public void execute(final Callback<?> callback) {
        final int id = request.getId();
        // Runs on the app's shared client with no per-call timeouts and never calls onBefore or
        // onAfter, which okhttputils' Callback also has.
        HttpClientHolder.getClient().newCall(request.generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) main.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    Object parsed = callback.parseNetworkResponse(response, id);
                    main.post(() -> deliver(callback, parsed, id));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }

    public void enqueue(Callback<?> callback) {
        execute(callback);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Callback<T> callback, Object parsed, int id) {
        callback.onResponse((T) parsed, id);
    }
}
