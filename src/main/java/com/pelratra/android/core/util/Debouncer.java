package com.pelratra.android.core.util;

import android.os.SystemClock;

import java.util.WeakHashMap;

/**
 * Call {@link #checkDebounce(Object)} for every event; it returns {@code true} when the same event
 * was already recorded less than the minimum interval before, and {@code false} otherwise.
 *
 * Example:
 *  Debouncer<String> stringDebouncer = new Debouncer<>();
 *  stringDebouncer.checkDebounce("A"); // false
 *  stringDebouncer.checkDebounce("A"); // true
 *  // wait for over a half a second and that caused the debounce to reset
 *  stringDebouncer.checkDebounce("A"); // false
 *  stringDebouncer.checkDebounce("A"); // true
 *  stringDebouncer.checkDebounce("B"); // false
 *  stringDebouncer.checkDebounce("A"); // true
 *  // etc ...
 */
public class Debouncer<T> {

    private static final long DEFAULT_MINIMUM_INTERVAL = 500;

    private final long minimumInterval;
    /**
     * Weak keys let entries vanish once an event key is no longer referenced elsewhere.
     * WeakHashMap is unsynchronized, so calls need one thread or outside locking.
     */
    private WeakHashMap<T, Long> lastEventMap;

    public Debouncer() {
        this(DEFAULT_MINIMUM_INTERVAL);
    }

    public Debouncer(long minimumInterval) {
        this.minimumInterval = minimumInterval;
        lastEventMap = new WeakHashMap<>();
    }

    /**
     * Records the occurrence of an event and returns whether it has occurred too recently (i.e. should be debounced).
     * @param event A unique identifier of the event
     * @return true if the event should be debounced as the most recent occurrence happened too recently
     */
    public boolean checkDebounce(T event) {
        Long lastTimeMillisOrNull = lastEventMap.get(event);
        long currentTimeMillis = SystemClock.uptimeMillis();
        // The time is stored even when the event is debounced. Repeats spaced under the interval,
        // such as every 300 ms against 500, therefore stay debounced indefinitely.
        lastEventMap.put(event, currentTimeMillis);
        // The first occurrence of an event is never debounced.
        return lastTimeMillisOrNull != null && currentTimeMillis - lastTimeMillisOrNull < minimumInterval;
    }

}
