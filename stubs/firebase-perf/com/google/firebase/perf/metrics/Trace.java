/*
 * Stand-in for Trace of firebase-perf, which no registry serves here; not the real one. It measures for real
 * (start/stop times, counters, attributes, kept in memory) and uploads nothing.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, Long> counters = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private long startMillis = -1;
    private long stopMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startMillis < 0) {
            startMillis = SystemClock.elapsedRealtime();
        }
    }

    /** Stops a started trace once; a second stop or a stop before start is ignored. */
    public synchronized void stop() {
        if (startMillis >= 0 && stopMillis < 0) {
            stopMillis = SystemClock.elapsedRealtime();
        }
    }

    /** Elapsed time in ms: up to stop(), or up to now while running; 0 if never started. */
    public synchronized long getDurationMillis() {
        if (startMillis < 0) {
            return 0;
        }
        return (stopMillis >= 0 ? stopMillis : SystemClock.elapsedRealtime()) - startMillis;
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Long current = counters.get(metricName);
        counters.put(metricName, (current == null ? 0 : current) + incrementBy);
    }

    public synchronized void putMetric(String metricName, long value) {
        counters.put(metricName, value);
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = counters.get(metricName);
        return value == null ? 0 : value;
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized void removeAttribute(String attribute) {
        attributes.remove(attribute);
    }

    public synchronized Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
