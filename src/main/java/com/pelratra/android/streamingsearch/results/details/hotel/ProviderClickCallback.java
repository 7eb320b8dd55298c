/*
 * Holds a summary fragment so that a Kotlin one-argument click callback can pass the chosen
 * provider to it.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import com.pelratra.android.search.hotels.model.HotelProvider;

import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter: passes the clicked HotelProvider to the summary fragment's
 * selectDealProvider. Returns null.
 */
public final class ProviderClickCallback implements Function1 {
    public final HotelResultDetailsSummaryFragment summaryFragment;

    public ProviderClickCallback(HotelResultDetailsSummaryFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }

    @Override
    public final Object invoke(Object hotelProvider) {
        // The argument is cast without a check, so any value that is not a HotelProvider throws
        // ClassCastException.
        summaryFragment.selectDealProvider((HotelProvider) hotelProvider);
        return null;
    }
}
