package com.pelratra.android.streamingsearch.results.list.hotel;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * Singleton callback forwarding the context to the low or no results handler of the hotel results adapter.
 */
public final class LowOrNoResultsCallback implements Function1 {

    /**
     * Holds no state, so one shared instance serves every caller; the private constructor prevents
     * others.
     */
    public static final LowOrNoResultsCallback instance = new LowOrNoResultsCallback();

    private LowOrNoResultsCallback() {
    }

    /**
     * A non-Context argument fails the cast with ClassCastException; always returns null.
     */
    @Override
    public final Object invoke(final Object context) {
        HotelSearchResultsListFragment.HotelResultsAdapter.clearAllFilters((Context) context);
        return null;
    }

}
