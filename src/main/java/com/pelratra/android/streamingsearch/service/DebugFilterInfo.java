package com.pelratra.android.streamingsearch.service;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the search progress bars that are running: each start increments it and each end of a
 * run decrements it, so zero means no progress animation is running.
 */
public class DebugFilterInfo {

    private final AtomicInteger running = new AtomicInteger();

    public void increment() {
        running.incrementAndGet();
    }

    /**
     * Never goes below zero.
     */
    public void decrement() {
        running.updateAndGet(count -> count > 0 ? count - 1 : 0);
    }
}
