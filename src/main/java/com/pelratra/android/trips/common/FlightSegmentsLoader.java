package com.pelratra.android.trips.common;

import java.util.List;

/**
 * Stateless function; returns the same list instance (the identity step of TripEventUtils.getFlightSegmentsFromTheTrip).
 */
public final class FlightSegmentsLoader implements io.reactivex.rxjava3.functions.Function {
    public static final FlightSegmentsLoader INSTANCE = new FlightSegmentsLoader();

    private FlightSegmentsLoader() {
    }

    @Override
    public final Object apply(Object o) throws Throwable {
        List list = (List) o;
        return list;
    }
}
