/*
 * Holds a summary fragment and exposes one call on it as a Kotlin no-argument function, for code
 * that accepts a Function0 rather than the fragment itself.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import kotlin.jvm.functions.Function0;

/**
 * Function0 adapter that calls the summary fragment's openSignUpFromExploded. Returns null.
 */
public final class HotelDetailsGoCallback implements Function0 {
    /**
     * Held strongly, so the fragment stays reachable for as long as this callback is.
     */
    public final HotelResultDetailsSummaryFragment summaryFragment;

    public HotelDetailsGoCallback(HotelResultDetailsSummaryFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }

    @Override
    public final Object invoke() {
        summaryFragment.openSignUpFromExploded();
        return null;
    }
}
