/*
 * Adapts a Kotlin one-argument function to the view model: the argument is cast to String and
 * passed to toggleYourFilter, and null is returned.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel;

import kotlin.jvm.functions.Function1;

public final class StringCallbackAdapter implements Function1 {
    public final HotelFiltersViewModel fragment;

    public StringCallbackAdapter(HotelFiltersViewModel hotelFiltersViewModel) {
        this.fragment = hotelFiltersViewModel;
    }

    @Override
    public final Object invoke(Object str) {
        this.fragment.toggleYourFilter((String) str);
        return null;
    }
}
