package com.pelratra.android.trips.common;

import java.util.List;

/**
 * Stateless function; hands the list to TripEventUtils and returns the same list instance.
 */
public final class FlightSegmentsLoader implements io.reactivex.rxjava3.functions.Function {
    public static final FlightSegmentsLoader INSTANCE = new FlightSegmentsLoader();

    private FlightSegmentsLoader() {
    }

    @Override
    public final Object apply(Object o) throws Throwable {
        List list = (List) o;
        TripEventUtils._lambda$getFlightSegmentsFromTheTrip$2(list);
        return list;
    }
}
