/*
 * For search paths whose query mentions searchid, answers about four in five calls locally with an
 * empty 204 and lets the rest reach the network; other requests always go through.
 */
package com.pelratra.android.core.network.okhttp;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Simple HTTP Request interceptor that, 80% of the time, returns an HTTP 204 instead of making a real search request.
 */
public class SearchThrottleInterceptor implements Interceptor {

    /**
     * @return true if this is a search request.
     */
    private boolean isSearchRequest(URL url) {
        final String path = url.getPath();
        final String query = url.getQuery();

        // A null query means no parameters, which excludes the request before contains is called.
        return path.startsWith("/api/search/") && (query != null) && query.contains("searchid");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!isSearchRequest(chain.request().url().url())) {
            return chain.proceed(chain.request());
        } else {
            final double cutoff = 0.8;
            final double chance = Math.random();
            // Math.random is in [0, 1), so a draw of 0.35 yields the stub and a draw of 0.9 sends
            // the real request.
            if (chance < cutoff) {
                return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(204)
                    .message("No Content")
                    .body(ResponseBody.Companion.create("", MediaType.parse("application/octet-stream")))
                    .build();
            } else {
                return chain.proceed(chain.request());
            }
        }
    }
}
