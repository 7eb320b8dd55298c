package com.pelratra.android.trips.common;

import java.util.List;

/**
 * Stateless function; hands the list to TripEventUtils and returns the same list instance.
 */
public final class FlightSegmentsSorter implements io.reactivex.rxjava3.functions.Function {
    public static final FlightSegmentsSorter INSTANCE = new FlightSegmentsSorter();

    private FlightSegmentsSorter() {
    }

    @Override
    public final Object apply(Object o) throws Throwable {
        List list = (List) o;
        TripEventUtils._lambda$getFlightSegmentsFromTheTrip$3(list);
        return list;
    }
}
