/*
 * Reads the error body of a Retrofit response as text.
 */
package com.pelratra.android.core.network.okhttp;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class RawBodies {

    private RawBodies() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static String extractRawBody(retrofit2.Response<?> response) throws IOException {
        final ResponseBody body = response.errorBody();

        if (body == null) {
            return null;
        }
        // This consumes the body, so a second read fails.
        return body.string();
    }
}
