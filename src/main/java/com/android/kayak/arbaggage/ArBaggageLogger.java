/*
 * Abstraction for reporting a failed bag scan, with a numeric reason and a flag; DefaultImpls
 * bridges Kotlin default arguments.
 */
package com.android.kayak.arbaggage;

/**
 * Interface to abstract tracking baggage related events
 */
public interface ArBaggageLogger {
    void logScanBagFailed(int reason, boolean reliable);

    public final static class DefaultImpls {
        public static void logScanBagFailed(ArBaggageLogger arBaggageLogger, int reason, boolean reliable, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logScanBagFailed");
            }
            // Bit 2 of the mask marks the flag as omitted, so it becomes false.
            if ((mask & 2) != 0) {
                reliable = false;
            }
            arBaggageLogger.logScanBagFailed(reason, reliable);
        }
    }
}
