/*
 * Passes every response through unchanged while reporting large bodies: a declared length of at
 * least 2 MiB is logged as a big-image exception, and at least 10 MiB as a huge-image one. The
 * exceptions are only built and handed to the logger, never thrown, so the caller still receives
 * the full response.
 */
package com.pelratra.android.core.network.okhttp;

import com.pelratra.android.core.util.KayakLogger;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp interceptor for collecting stats about how big the images being downloaded are.
 */
public class ImageSizeInterceptor implements Interceptor {

    /**
     * Sizes are in bytes, so the thresholds are 2,097,152 and 10,485,760.
     */
    private static final int MB = 1024 * 1024;
    private static final int BIG_IMAGE_SIZE_MB = 2 * MB;
    private static final int HUGE_IMAGE_SIZE_MB = 10 * MB;

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Response response = chain.proceed(chain.request());
        final Request request = response.request();

        final ResponseBody body = response.body();
        final long contentLength = body.contentLength();

        // OkHttp reports -1 when the length is unknown, such as for a chunked body, so such
        // responses are skipped.
        if (contentLength != -1) {
            // The huge check runs first, so a 12,000,000-byte body gets only the huge report, not
            // both.
            if (contentLength >= HUGE_IMAGE_SIZE_MB) {
                KayakLogger.crashlytics(new HugeImageException(request.url(), contentLength));
            } else if (contentLength >= BIG_IMAGE_SIZE_MB) {
                KayakLogger.crashlytics(new BigImageException(request.url(), contentLength));
            }
        }

        return response;
    }

    private static class BigImageException extends ImageSizeException {
        BigImageException(HttpUrl url, long contentLength) {
            super(url, contentLength);
        }
    }

    private static class HugeImageException extends ImageSizeException {
        HugeImageException(HttpUrl url, long contentLength) {
            super(url, contentLength);
        }
    }

    private static class ImageSizeException extends Exception {
        ImageSizeException(HttpUrl url, long contentLength) {
            super(String.format(Locale.US, "Image size %d from %s", contentLength, url.toString()));
        }
    }
}
