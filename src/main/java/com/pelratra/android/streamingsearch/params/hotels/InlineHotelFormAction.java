package com.pelratra.android.streamingsearch.params.hotels;

import kotlin.r0.c.a;

/**
 * Forwards to onLocationPermissionDenied on the delegate and returns null.
 */
public final class InlineHotelFormAction implements a {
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
