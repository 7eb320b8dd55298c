package com.pelratra.android.core.network.okhttp;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Simple HTTP interceptor that appends the providerData flag to all search API requests.
 */
public class SearchProviderDataInterceptor implements Interceptor {

    /**
     * @return true if this is a search request.
     */
    private boolean isSearchRequest(URL url) {
        final String path = url.getPath();

        // Matches on the path prefix only. The query is not examined.
        if (path.startsWith("/api/search/")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        URL url = chain.request().url().url();
        if (isSearchRequest(chain.request().url().url())) {
            // The flag is appended to the end of the full URL string.
            String newUrl = url.toString() + (url.getQuery() == null ? "?" : "&") + "providerData=true";
            url = new URL(newUrl);
        }
        // Every request is rebuilt, including non-search ones, which keep their URL.
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
