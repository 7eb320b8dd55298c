/*
 * Binds a location view and a fixed coordinate into a one-argument Kotlin function. When it is
 * invoked with a map facade, it hands the facade and the coordinate to the view's onNaverMapReady
 * and returns null.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.map.MapFacade;

import kotlin.jvm.functions.Function1;

public final class HotelDetailsLocationViewMapCallback implements Function1 {
    public final HotelDetailsLocationView locationView;
    public final LatLng location;

    public HotelDetailsLocationViewMapCallback(HotelDetailsLocationView locationView, LatLng location) {
        this.locationView = locationView;
        this.location = location;
    }

    @Override
    public final Object invoke(Object mapFacade) {
        // The argument is cast without a check, so any value that is not a MapFacade throws
        // ClassCastException here.
        locationView.onNaverMapReady(location, (MapFacade) mapFacade);
        return null;
    }
}
