/*
 * Process-wide stopwatch for one search at a time, measured in System.nanoTime nanoseconds.
 * markSearchStart records the start and clears both completion marks. Each completion mark reports
 * elapsed time only on its first call after a start.
 */
package com.pelratra.android.streamingsearch.service;

public class SearchTimer {

    private static Long searchStart;
    private static Long firstPhaseComplete;
    private static Long searchComplete;

    private SearchTimer() {

    }

    public synchronized static Long markFirstPhaseComplete() {
        // Later calls return null until markSearchStart clears the mark. They also return null
        // when no start was ever recorded.
        if (firstPhaseComplete == null) {
            firstPhaseComplete = System.nanoTime();
            if (searchStart != null) {
                return firstPhaseComplete - searchStart;
            }
        }
        return null;
    }

    public synchronized static Long markSearchComplete() {
        if (searchComplete == null) {
            searchComplete = System.nanoTime();
            if (searchStart != null) {
                return searchComplete - searchStart;
            }
        }
        return null;
    }

    public synchronized static void markSearchStart() {
        searchStart = System.nanoTime();
        firstPhaseComplete = null;
        searchComplete = null;
    }

}
