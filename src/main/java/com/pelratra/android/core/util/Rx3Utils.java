package com.pelratra.android.core.util;

/**
 * Rx utilities.
 */
public final class Rx3Utils {

    /**
     * An action that does nothing.
     */
    private static final class DoNothingAction implements io.reactivex.rxjava3.functions.Action {
        @Override
        public void run() throws Exception {
        }
    }

    /**
     * Shared stateless instance for callers that need a no-op action.
     */
    public static final io.reactivex.rxjava3.functions.Action RX3_DO_NOTHING = new DoNothingAction();

    /**
     * Throwing blocks reflective instantiation as well as ordinary construction.
     */
    private Rx3Utils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Convenience method for reporting unsubscribed (or ignored) errors in Crashlytics.
     *
     * @return A consumer that doesn't do anything except log.
     */
    public static io.reactivex.rxjava3.functions.Consumer<Throwable> rx3LogExceptions() {
        // capture the caller's stack trace here so it is reported together with the error
        final KayakLogger.WrappedException wrappedException = new KayakLogger.WrappedException();
        return throwable -> KayakLogger.crashlyticsNoContext(wrappedException.initCause(throwable));
    }

    /**
     * Does nothing with the given value.
     *
     * @param value Unused value input.
     * @param <T> Any type you want.
     */
    public static <T> void doNothingWith(T value) {}

}
