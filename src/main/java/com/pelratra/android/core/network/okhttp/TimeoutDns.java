package com.pelratra.android.core.network.okhttp;

import com.pelratra.android.core.callback.Func0;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * A timeout implementation of OkHttp's {@link Dns} that runs the default (synchronous) lookup in an Executor and
 * throws a Timeout exception (a sub-class of UnknownHostException) if it takes too long.
 * This should call down to the default DNS resolver if the network is online.
 * If the network is offline, we throw an {@link UnknownHostException}.
 */
public class TimeoutDns implements Dns {

    /**
     * Shared by all instances. At most two lookups run at once, and time spent queued counts
     * against the timeout.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(2);

    /** The number of seconds to timeout after */
    private final long timeoutSeconds;

    private final Func0<Boolean> offlineCheckFunction;

    public TimeoutDns(long timeoutSeconds, final Func0<Boolean> offlineCheckFunction) {
        this.timeoutSeconds = timeoutSeconds;
        this.offlineCheckFunction = offlineCheckFunction;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {

        // When offline, this returns before any lookup is queued.
        if (offlineCheckFunction.call()) {
            throw new UnknownHostException("Lookup " + hostname + ": device offline");
        }

        final Future<List<InetAddress>> future = EXECUTOR_SERVICE.submit(() -> Dns.SYSTEM.lookup(hostname));
        try {
            // On timeout the future is not cancelled, so the lookup keeps running on its pool
            // thread.
            return future.get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interrupt.
            Thread.currentThread().interrupt();
            throw new UnknownHostException("Lookup " + hostname + ": interrupted");
        }  catch (TimeoutException e) {
            // A subclass of UnknownHostException, so callers catching that still work, and
            // RequestIOException.isTimeout can detect it.
            throw new DnsTimeoutException(hostname);
        } catch (ExecutionException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof UnknownHostException) {
                // Rethrows the resolver's own host error without the ExecutionException wrapper.
                throw (UnknownHostException)cause;
            } else {
                throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(cause);
            }
        }
    }

    /**
     * Thrown when a DNS lookup times out.
     */
    public static class DnsTimeoutException extends UnknownHostException {
        public DnsTimeoutException(String hostname) {
            super(hostname);
        }
    }
}
