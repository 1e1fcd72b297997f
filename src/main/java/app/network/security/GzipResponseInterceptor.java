/*
 * Decompresses gzip response bodies itself, but only when the request explicitly asked for gzip
 * and the server answered with it. It returns a response whose body streams the inflated bytes,
 * with the encoding and length headers removed. Any other response, or any exception while
 * rebuilding, passes through unchanged.
 */
package app.network.security;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;

public final class GzipResponseInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();
		// This is an exact, case-sensitive match, so a value such as "gzip, deflate" leaves
		// acceptsGzip false and the body untouched.
		boolean acceptsGzip = "gzip".equals(originalRequest.header("Accept-Encoding"));
		Response originalResponse = chain.proceed(originalRequest);
		Response.Builder newResponse = originalResponse.newBuilder().request(originalRequest);

		if (acceptsGzip && "gzip".equalsIgnoreCase(originalResponse.header("Content-Encoding")) && HttpHeaders.hasBody(originalResponse)) {
			try {
				GzipSource responseBody = new GzipSource(originalResponse.body().source());
				// Both headers describe the compressed bytes, so they are dropped and the new body
				// reports its length as -1, meaning unknown.
				Headers headers = originalResponse.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build();
				String contentType = originalResponse.header("Content-Type");
				newResponse.headers(headers);
				newResponse.body(new RealResponseBody(contentType, -1, Okio.buffer(responseBody)));
				return newResponse.build();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return originalResponse;
	}
}
