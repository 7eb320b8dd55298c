package com.pelratra.android.streamingsearch.results.list.hotel;

import android.content.Context;

import com.pelratra.android.search.hotels.filters.model.HotelFilterData;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that sets the filter data on the adapter's search controller; the Context is unused.
 */
public final class HotelFilterDataCallback implements Function2 {

    public final HotelSearchResultsListFragment.HotelResultsAdapter handler;

    public HotelFilterDataCallback(final HotelSearchResultsListFragment.HotelResultsAdapter handler) {
        this.handler = handler;
    }

    /**
     * Argument order is fixed: first a Context, then HotelFilterData, or the casts throw.
     */
    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        this.handler.hotelSearchController.setFilter((HotelFilterData) arg1);
        return null;
    }

}
