/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served): only what the app's request
 * builders use. Requests run on the app's OkHttpClient (network.HttpClientHolder), callbacks on
 * the main thread.
 */
package com.zhy.http.okhttp.request;

import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST request: url, headers and the body its subclass builds from the params. */
public abstract class OkHttpRequest {
    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;
    protected final List<?> entries;
    protected final int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                            List<?> entries, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.entries = entries;
        this.id = id;
    }

    protected abstract RequestBody buildRequestBody();

    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) builder.addHeader(h.getKey(), h.getValue());
        }
        // Always POST, whatever the subclass; okhttputils' own requests can also build GET, PUT,
        // DELETE and other methods.
        return builder.post(buildRequestBody()).build();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }
}
