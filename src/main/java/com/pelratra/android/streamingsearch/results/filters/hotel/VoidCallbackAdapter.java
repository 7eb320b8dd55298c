/*
 * Adapts a Kotlin no-argument function to the view model: each invoke calls resetYourFilters and
 * returns null.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel;

import kotlin.jvm.functions.Function0;

public final class VoidCallbackAdapter implements Function0 {
    public final HotelFiltersViewModel fragment;

    public VoidCallbackAdapter(HotelFiltersViewModel hotelFiltersViewModel) {
        this.fragment = hotelFiltersViewModel;
    }

    @Override
    public final Object invoke() {
        this.fragment.resetYourFilters();
        return null;
    }
}
