/*
 * A two-state search marker; onStartSearch moves either state to SEARCH_STARTED.
 */
package com.pelratra.android.streamingsearch.service.flight;

public enum RankingType {

    SEARCH_NOT_STARTED,
    SEARCH_STARTED;

    public RankingType onStartSearch() { return SEARCH_STARTED; }

}
