package com.pelratra.android.core.network.okhttp;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Locale;

/**
 * Our own IOException for failed HTTP requests.
 * It indicates if the device was offline and includes debugging information.
 */
public class RequestIOException extends IOException {

    RequestIOException(final Object url, final IOException ioException, final boolean offline, String sessionId) {
        // Locale.ROOT keeps the message format independent of the device locale. The original
        // exception is kept as the cause.
        super(String.format(Locale.ROOT, "IOException during http request (offline:%s, sessionID:%s, message:%s): %s", offline, sessionId, ioException.getMessage(), url), ioException);
    }

    public static boolean isTimeout(final Throwable throwable) {
        // Only the direct cause is checked. A timeout nested deeper is not reported as one.
        final Throwable cause = throwable.getCause();
        return (cause instanceof SocketTimeoutException) || (cause instanceof TimeoutDns.DnsTimeoutException);
    }

}
