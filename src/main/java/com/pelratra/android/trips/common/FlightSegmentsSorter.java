package com.pelratra.android.trips.common;

import java.util.List;

/**
 * Stateless function; returns the same list instance (the identity step of TripEventUtils.getFlightSegmentsFromTheTrip).
 */
public final class FlightSegmentsSorter implements io.reactivex.rxjava3.functions.Function {
    public static final FlightSegmentsSorter INSTANCE = new FlightSegmentsSorter();

    private FlightSegmentsSorter() {
    }

    @Override
    public final Object apply(Object o) throws Throwable {
        List list = (List) o;
        return list;
    }
}
