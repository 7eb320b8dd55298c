/*
 * Read-only view of one flight search response: success flag, providers of type P, seats
 * remaining, and hacker-fares-only and save-for-later flags.
 */
package com.pelratra.android.streamingsearch.model.flight;

import com.pelratra.android.streamingsearch.model.StreamingProvider;

import java.util.List;

public interface StreamingFlightSearchResult<P extends StreamingProvider> {

    boolean isSuccessful();

    List<P> getProviders();

    Integer seatsRemaining();

    boolean isHackerFaresOnly();

    boolean isSaveForLaterEnabled();

}
