/*
 * A Kotlin no-argument function object: invoking it calls onLocationPermissionDenied on the
 * wrapped delegate and returns null in place of Unit.
 */
package com.pelratra.android.streamingsearch.params.hotels;

import kotlin.jvm.functions.Function0;

public final class InlineHotelFormAction implements Function0 {
    public final HotelSearchParamsDelegate delegate;

    public InlineHotelFormAction(HotelSearchParamsDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        this.delegate.onLocationPermissionDenied();
        return null;
    }
}
