/*
 * Stand-in for okhttputils' (com.zhy:okhttputils, not served) upload body (it counts the bytes
 * it writes). Only what the app's secure-request interceptor reads: the body it wraps.
 */
package com.zhy.http.okhttp.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class CountingRequestBody extends RequestBody {
    protected RequestBody delegate;

    public CountingRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes straight through; unlike okhttputils, it neither counts bytes nor reports upload
        // progress.
        delegate.writeTo(sink);
    }
}
