/*
 * Resolves a short link by asking a URL-shortener endpoint for the full URL behind the path hash,
 * then carries the short link's query parameters over to the result. expand turns each
 * ExpandException from expandInternal into a log entry and returns the original URI instead. That
 * exception covers a null body, an unsuccessful reply, a bad HTTP status and an I/O failure.
 */
package com.pelratra.android.deeplink;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.KayakLogger;
import java.io.IOException;

import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.Response;

class ShortUrlExpander {

    private UrlShortenerApi service = ServiceFactory.newService(UrlShortenerApi.class, null, null,
            ServiceFactory.getShortTimeoutHttpClient());

    private interface UrlShortenerApi {
        @GET("/a/api/urlshortener/getFullUrl")
        Call<ShortUrlResponse> getFullUrl(@retrofit2.http.Query("urlHash") String urlHash);
    }

    /**
     * Gson uses this no-arg constructor, so fields missing from the JSON keep success false and
     * fullUrl null.
     */
    private static class ShortUrlResponse {
        @SerializedName("success")
        private final boolean success;
        @SerializedName("fullUrl")
        private final String fullUrl;

        public ShortUrlResponse() {
            success = false;
            fullUrl = null;
        }
    }

    /**
     * A path of just "/" is rejected, because no hash would remain once the leading slash is
     * dropped.
     */
    static boolean isShortUrl(Uri uri) {
        return uri != null
                && uri.getHost() != null
                && uri.getHost().equals("links.example")
                && uri.getPath() != null
                && uri.getPath().length() > 1;
    }

    private Uri expandInternal(Uri shortUri) throws ExpandException {
        try {
            // The leading "/" is dropped, so path "/abc12" sends urlHash "abc12". execute() runs
            // the HTTP call synchronously on the calling thread.
            String urlHash = shortUri.getPath().substring(1);
            Response<ShortUrlResponse> response = service.getFullUrl(urlHash).execute();
            if (response.isSuccessful()) {
                ShortUrlResponse body = response.body();
                if (body == null) {
                    throw new ExpandException("response body was null [" + response.code() + "]: " + shortUri);
                }
                if (body.success) {
                    Uri.Builder builder = Uri.parse(body.fullUrl).buildUpon();
                    // Only the first value of each name is copied, so "?fs=a&fs=b" adds just fs=a
                    // to the expanded URL.
                    for (String param : shortUri.getQueryParameterNames()) {
                        builder.appendQueryParameter(param, shortUri.getQueryParameter(param));
                    }
                    return builder.build();
                } else {
                    throw new ExpandException("unsuccessful kapi response: " + shortUri);
                }
            } else {
                throw new ExpandException("bad http status code [" + response.code() + "]: " + shortUri);
            }
        } catch (IOException e) {
            throw new ExpandException("unable to execute request: " + shortUri, e);
        }
    }

    Uri expand(Uri shortUri) {
        try {
            return expandInternal(shortUri);
        } catch (ExpandException e) {
            KayakLogger.crashlyticsNoContext(e);
            return shortUri;
        }
    }

    private static class ExpandException extends Exception {
        private ExpandException(String s) {
            super(s);
        }

        private ExpandException(String s, Throwable e) {
            super(s, e);
        }
    }
}
