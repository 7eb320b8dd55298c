package com.pelratra.android.core.util;

import java.io.IOException;

import l.t;

import okhttp3.ResponseBody;

public final class ResponseUtils {

    private ResponseUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Returns null when there is no body. body.string() reads the whole body, and it can be read
     * only once, so call this a single time per response.
     */
    public static String extractRawBody(final t<?> response) throws IOException {
        final ResponseBody body = response.d();
        return body == null ? null : body.string();
    }

}
