/*
 * Reads the error body of a Retrofit response as a string, or returns null when the response has
 * none.
 */
package com.pelratra.android.core.util;

import java.io.IOException;

import retrofit2.Response;

import okhttp3.ResponseBody;

public final class ResponseUtils {

    private ResponseUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static String extractRawBody(final Response<?> response) throws IOException {
        final ResponseBody body = response.errorBody();
        // string() reads the whole body, which can only be consumed once, and may throw
        // IOException.
        return body == null ? null : body.string();
    }

}
