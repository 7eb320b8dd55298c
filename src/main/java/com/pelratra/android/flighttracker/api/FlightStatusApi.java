package com.pelratra.android.flighttracker.api;

import com.pelratra.android.core.session.LocalCheckable;
import com.pelratra.android.trips.model.responses.OagLookupResponse;

import g.b.m.b.d0;

import l.a0.c_2;
import l.a0.e_2;
import l.a0.o;

/**
 * Looks up flights on the trips oag endpoint by airline code, flight number and departure
 * timestamp.
 */
public interface FlightStatusApi {

    @e_2
    @o("/trips/json/v3/oag")
    @LocalCheckable
    d0<OagLookupResponse> getFlights(@c_2("airlineCode") String airlineCode, @c_2("flightNumber") String flightNumber, @c_2("departureTimestamp") long departureTimestamp);

}
