/*
 * A Kotlin no-argument function object that holds a delegate and a page type. Invoking it calls
 * onLocationPermissionGranted with that page type and returns null, so the page type chosen at
 * creation reaches the callback.
 */
package com.pelratra.android.streamingsearch.params.hotels;

import com.pelratra.android.search.common.model.SearchPageType;

import kotlin.jvm.functions.Function0;

public final class InlineHotelSearchAction implements Function0 {
    public final HotelSearchParamsDelegate delegate;
    public final SearchPageType pageType;

    public InlineHotelSearchAction(HotelSearchParamsDelegate delegate, SearchPageType pageType) {
        this.delegate = delegate;
        this.pageType = pageType;
    }

    @Override
    public final Object invoke() {
        this.delegate.onLocationPermissionGranted(this.pageType);
        return null;
    }
}
