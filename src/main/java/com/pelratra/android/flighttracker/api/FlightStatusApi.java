/*
 * Retrofit service for looking up flights by airline code, flight number and departure timestamp,
 * sent as a form-encoded POST whose single OAG lookup response arrives through an RxJava Single.
 */
package com.pelratra.android.flighttracker.api;

import com.pelratra.android.core.session.LocalCheckable;
import com.pelratra.android.trips.model.responses.OagLookupResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FlightStatusApi {

    @FormUrlEncoded
    @POST("/trips/json/v3/oag")
    @LocalCheckable
    Single<OagLookupResponse> getFlights(@Field("airlineCode") String airlineCode, @Field("flightNumber") String flightNumber, @Field("departureTimestamp") long departureTimestamp);

}
