/*
 * Retrofit definition of a GET to the static-data OpenTable endpoint, sending hotel id, distance
 * units and search date-time as query parameters and returning one response, marked with the
 * project's RetryOnFailure annotation.
 */
package com.pelratra.android.opentable;

import com.pelratra.android.core.session.RetryOnFailure;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The OpenTable endpoint.
 */
public interface OpenTableApi {

    @RetryOnFailure
    @GET("/api/staticdata/openTable")
    Single<OpenTableResponse> getOpenTables(@Query("hid") String hotelId,
                                                               @Query("distanceUnits") String distanceUnits,
                                                               @Query("searchDateTime") String searchDateTimes);

}
